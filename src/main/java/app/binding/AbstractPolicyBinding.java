/*
 * Base binding for the policy screen that holds the root layout, back button and info text;
 * PolicyBindingImpl passes them to the constructor in its parameter order, and setPolicyData is
 * the hook for giving the binding a view model.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.ui.custom.StatusBarView;

import app.hilt.BaseViewModel;

public abstract class AbstractPolicyBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView navBackBtn;

  public final AppCompatTextView textInfo;

  protected AbstractPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView navBackBtn, NestedScrollView scrollView,
      StatusBarView statusBar, AppCompatTextView textInfo, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.navBackBtn = navBackBtn;
    this.textInfo = textInfo;
  }

  /**
   * Takes the general BaseViewModel type, so any subclass of it can be passed; PolicyBindingImpl
   * overrides this method.
   */
  public abstract void setPolicyData(BaseViewModel policyData);
}
