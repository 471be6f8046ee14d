/*
 * Base for the rate-app layout that keeps only the root ConstraintLayout as a public field.
 * Subclasses pass every view in the constructor's parameter order.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class RateAppBaseBinding extends ViewDataBinding {
  public final ConstraintLayout constraintRoot;

  protected RateAppBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnFeedback, AppCompatImageView btnRateApp, Guideline guideline,
      ConstraintLayout layoutContainer, ConstraintLayout root,
      AppCompatTextView textSettingQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    // constraintRoot comes from the root parameter, not from layoutContainer.
    this.constraintRoot = root;
  }
}
