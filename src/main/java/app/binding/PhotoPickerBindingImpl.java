/*
 * Concrete binding for the photo picker. The public constructor maps the inflated tree into a
 * 4-slot array: the root LinearLayout at 0, then the status bar, back button and RecyclerView from
 * sViewsWithIds. The private constructor passes those views to the base class. No variable or
 * observable field is bound, so a rebind just clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.ui.custom.StatusBarView;

public class PhotoPickerBindingImpl extends AbstractPhotoPickerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusBar, 1);
    // The imgBackPhotoPicker view fills slot 2, which the base class stores as imgBack.
    sViewsWithIds.put(R.id.imgBackPhotoPicker, 2);
    sViewsWithIds.put(R.id.rvPhotos, 3);
  }

  private long mDirtyFlags = -1L;

  private final LinearLayout mboundView0;

  public PhotoPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 4 is the slot count: the root plus the three ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PhotoPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (RecyclerView) bindings[3], (StatusBarView) bindings[1]);
    // The root stays private; its tag is cleared, and setRootTag then ties the root view to this
    // binding.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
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
      // 0x1 is the full-invalidation bit here; any nonzero value keeps hasPendingBindings true
      // until executeBindings clears it.
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
    return false;
  }
}
