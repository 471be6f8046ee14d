/*
 * Base binding for the main screen that keeps only the included ad binding and the ViewPager2 from
 * the views a subclass passes in, plus a MainViewModel slot. MainBindingImpl builds it, registers
 * adContainer as a contained binding and fills mViewModel through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalmero.screen.colorcall.ui.custom.StatusBarView;
import com.dalmero.screen.colorcall.ui.main.MainViewModel;

/**
 * Base binding for the main screen. adContainer is the binding of the included layout_ads.
 */
public abstract class AbstractMainBinding extends ViewDataBinding {
  public final AdContainerBinding adContainer;

  public final ViewPager2 viewPager;

  protected MainViewModel mViewModel;

  protected AbstractMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdContainerBinding adContainer, FragmentContainerView mainContainer,
      FragmentContainerView menuContainer, FragmentContainerView splashContainer,
      StatusBarView statusBar, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.viewPager = viewpager;
  }

  public abstract void setViewModel(MainViewModel viewModel);

  /**
   * Returns the last model given to setViewModel, or null before that.
   */
  public MainViewModel getViewModel() {
    return mViewModel;
  }
}
