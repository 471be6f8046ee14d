package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Base for the question dialog. It exposes btnYes and btnNo, set from the first two view
 * arguments.
 */
public abstract class QuestionDialogBaseBinding extends ViewDataBinding {
  public final AppCompatTextView btnNo;

  public final AppCompatTextView btnYes;

  protected QuestionDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnYes, AppCompatTextView btnNo, MaterialCheckBox checkBox1,
      MaterialCheckBox checkBox2, MaterialCheckBox checkBox3, MaterialCheckBox checkBox4,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnYes = btnYes;
  }
}
