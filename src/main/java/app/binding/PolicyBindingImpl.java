/*
 * Concrete binding for the policy screen. mapBindings fills a 6-slot array, with the root
 * ConstraintLayout at 0 and slots 1 to 5 from sViewsWithIds, and the private constructor casts
 * those slots in the base class's parameter order. No observable field is tracked, so the only
 * state is a dirty-flag word that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.ui.custom.StatusBarView;

import app.hilt.BaseViewModel;

public class PolicyBindingImpl extends AbstractPolicyBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusBar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.navBackBtn, 3);
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.text_info, 5);
  }

  private long mDirtyFlags = -1L;

  public PolicyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root at 0 plus the five ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root and becomes rootLayout; slot 3 (navBackBtn) and slot 5 (text_info)
    // fill the other fields the base class keeps.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3], (NestedScrollView) bindings[4], (StatusBarView) bindings[1], (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[2]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // No view depends on a variable, so a rebind only resets the flags, after which
    // hasPendingBindings returns false.
    synchronized(this) {
      this.mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The flags start at -1 and are set to 0x2 here, so they stay nonzero until executeBindings
      // runs.
      this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
    return false;
  }

  @Override
  public void setPolicyData(BaseViewModel PolicyData) {
  }
}
