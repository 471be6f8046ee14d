/*
 * Base data-binding class for the left menu, which keeps the blur backdrop, the menu icon, the
 * theme icon and label, and the three menu rows, plus the LeftMenuViewModel that the rows report
 * clicks to. Subclasses pass views in the constructor's fixed order and implement setViewModel.
 * LeftMenuBindingImpl stores the model in viewModel, and its click handler reads that field each
 * time a view is clicked.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.ui.custom.StatusBarView;
import com.dalmero.screen.colorcall.ui.leftmenu.LeftMenuViewModel;

import eightbitlab.com.blurview.BlurView;

public abstract class AbstractLeftMenuBinding extends ViewDataBinding {
  public final BlurView blurView;

  public final AppCompatImageView imgMenu;

  public final AppCompatImageView imgMyTheme;

  public final ConstraintLayout layoutMenuBottom;

  public final ConstraintLayout layoutMenuMid;

  public final ConstraintLayout layoutMenuTop;

  public final AppCompatTextView tvMyTheme;

  /** The layoutContact view, the same as layoutMenuTop. */
  public final ConstraintLayout layoutContact;

  /**
   * Stays null until setViewModel runs; LeftMenuBindingImpl's onClick checks for null, so clicks
   * made before then do nothing.
   */
  protected LeftMenuViewModel viewModel;

  /**
   * The parameter order is fixed: LeftMenuBindingImpl casts each slot of its binding array into
   * exactly this position.
   */
  protected AbstractLeftMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurView, AppCompatImageView imgMenu, AppCompatImageView imgContact,
      AppCompatImageView imgMyTheme, AppCompatImageView imgPrivacy,
      ConstraintLayout layoutMenuTop, ConstraintLayout layoutMenuMid, ConstraintLayout layoutMenuBottom,
      StatusBarView statusBar, AppCompatTextView tvContact, AppCompatTextView tvMenu,
      AppCompatTextView tvMyTheme, AppCompatTextView tvPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.imgMenu = imgMenu;
    this.imgMyTheme = imgMyTheme;
    this.layoutMenuTop = layoutMenuTop;
    // layoutMenuMid and layoutMenuBottom are the two views that get click listeners.
    this.layoutMenuMid = layoutMenuMid;
    this.layoutMenuBottom = layoutMenuBottom;
    this.tvMyTheme = tvMyTheme;
    this.layoutContact = layoutMenuTop;
  }

  public abstract void setViewModel(LeftMenuViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if it was never called.
   */
  public LeftMenuViewModel getViewModel() {
    return viewModel;
  }
}
