package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the message dialog. The constructor takes btnNo before btnYes, the reverse of the field
 * order.
 */
public abstract class MessageDialogBaseBinding extends ViewDataBinding {
  public final LinearLayoutCompat btnYes;

  public final AppCompatTextView btnNo;

  protected MessageDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnNo, LinearLayoutCompat btnYes,
      AppCompatTextView firstMessage, AppCompatTextView secondMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYes = btnYes;
    this.btnNo = btnNo;
  }
}
