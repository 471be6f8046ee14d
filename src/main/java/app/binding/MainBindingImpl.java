/*
 * Concrete binding for the main screen, whose layout includes layout_ads as a child binding.
 * sIncludes tells mapBindings to put that include's binding into slot 1, under the root. The
 * constructor registers it with setContainedBinding as local field 0, so its property changes
 * reach onFieldChange. Invalidation, pending checks, the lifecycle owner and execution are all
 * passed on to adContainer, so the included layout rebinds whenever the main binding does.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.ui.custom.StatusBarView;
import com.dalmero.screen.colorcall.ui.main.MainViewModel;

public class MainBindingImpl extends AbstractMainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // 7 slots: the root at 0, the include at 1 and five ids at 2 to 6; setIncludes places
    // layout_ads, found inside the slot-0 view, into slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, new String[] {"layout_ads"}, new int[] {1}, new int[] {R.layout.layout_ads});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusBar, 2);
    sViewsWithIds.put(R.id.viewpager, 3);
    sViewsWithIds.put(R.id.menuContainer, 4);
    sViewsWithIds.put(R.id.main_container, 5);
    sViewsWithIds.put(R.id.splashContainer, 6);
  }

  private long mDirtyFlags = -1L;

  private final ConstraintLayout mboundView0;

  public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: field 0 is adContainer, observed through
    // setContainedBinding, and onFieldChange sends its changes to onChangeAdContainer.
    super(bindingComponent, root, 1, (AdContainerBinding) bindings[1], (FragmentContainerView) bindings[5], (FragmentContainerView) bindings[4], (FragmentContainerView) bindings[6], (StatusBarView) bindings[2], (ViewPager2) bindings[3]);
    this.setContainedBinding(this.adContainer);
    // The root ConstraintLayout is held privately only so its tag can be cleared.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeAdContainer(AdContainerBinding AdContainer,
      int fieldId) {
    // field id 0 means every property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true tells ViewDataBinding that a rebind is needed; 0x1 is the bit kept for the
      // included binding.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0x0L;
    }
    // executeBindingsOn runs the included binding's pending work in the same pass, after this
    // binding's own flags are cleared.
    ViewDataBinding.executeBindingsOn(adContainer);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the include counts as pending here, so a caller waiting on the main binding
    // also waits on the ad layout.
    if (adContainer.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-invalidation bit; adContainer is invalidated as well, so both bindings
      // rebind together.
      this.mDirtyFlags = 0x4L;
    }
    adContainer.invalidateAll();

    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
    switch (localFieldId) {
      case 0 :
        return onChangeAdContainer((AdContainerBinding) variable, bindingComponentIndex);
    }

    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding observes the same lifecycle as this one.
    this.adContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(MainViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }
}
