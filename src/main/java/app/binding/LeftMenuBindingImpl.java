/*
 * Concrete binding for the left menu that turns clicks on three views into calls on
 * LeftMenuViewModel. The constructor maps the inflated tree into a 13-slot array and casts the
 * slots into the base constructor. It also creates one ClickCallback for each clickable view, each
 * carrying a source id. On a full rebind executeBindings attaches those callbacks to imgMenu,
 * layoutMenuMid and layoutMenuBottom. onClick switches on the source id, reads the current
 * viewModel and calls the matching method, so the model can be set or replaced at any time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.BR;
import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.ui.custom.StatusBarView;
import com.dalmero.screen.colorcall.ui.leftmenu.LeftMenuViewModel;

import callback.ClickCallback;
import eightbitlab.com.blurview.BlurView;

public class LeftMenuBindingImpl extends AbstractLeftMenuBinding implements ClickCallback.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 12 come from these ids. Slots 0 to 3 (blurView, imgMenu, layoutMenuMid,
   * layoutMenuBottom) are the views found by their binding tags, which is why exactly those four
   * get setTag(null) below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.statusBar, 4);
    sViewsWithIds.put(R.id.tvMenu, 5);
    sViewsWithIds.put(R.id.imgMyTheme, 6);
    sViewsWithIds.put(R.id.tvMyTheme, 7);
    sViewsWithIds.put(R.id.imgPolicy, 8);
    sViewsWithIds.put(R.id.tvPrivacy, 9);
    sViewsWithIds.put(R.id.layoutContact, 10);
    sViewsWithIds.put(R.id.imgContact, 11);
    sViewsWithIds.put(R.id.tvContact, 12);
  }

  private long mDirtyFlags = -1L;

  private final View.OnClickListener mCallback1;

  private final View.OnClickListener mCallback2;

  private final View.OnClickListener mCallback3;

  public LeftMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 13 slots: 0 to 3 from binding tags, 4 to 12 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private LeftMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 10, id layoutContact, is passed as layoutMenuTop, so the base class's layoutContact and
    // layoutMenuTop fields both hold that view.
    super(bindingComponent, root, 0, (BlurView) bindings[0], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[8], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (StatusBarView) bindings[4], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[9]);
    this.blurView.setTag(null);
    this.imgMenu.setTag(null);
    this.layoutMenuMid.setTag(null);
    this.layoutMenuBottom.setTag(null);
    setRootTag(root);
    // Source ids: mCallback1 carries 2 for layoutMenuMid, mCallback2 carries 3 for
    // layoutMenuBottom, and mCallback3 carries 1 for imgMenu. The cases in onClick must use these
    // same numbers.
    this.mCallback1 = new ClickCallback(this, 2);
    this.mCallback2 = new ClickCallback(this, 3);
    this.mCallback3 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // The flags are read and cleared together under the lock, so a setViewModel or invalidateAll
    // that lands during this pass sets fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    // click listeners are attached only on a full rebind
    if ((dirtyFlags & 0x2L) != 0) {
      // setViewModel sets only bit 0x1, so 0x1 & 0x2 is 0 and the listeners are not attached
      // again; they still reach the new model because onClick reads the field when a click
      // happens.
      this.imgMenu.setOnClickListener(this.mCallback3);
      this.layoutMenuMid.setOnClickListener(this.mCallback1);
      this.layoutMenuBottom.setOnClickListener(this.mCallback2);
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
      this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // An id other than 1, 2 or 3 matches no case and does nothing.
    switch(sourceId) {
      case 2: {
        // The field is read into a local once, so the null check and the call use the same
        // reference even if setViewModel runs in between.
        LeftMenuViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onLayoutMenuMidClicked();
        }
        break;
      }
      case 3: {
        LeftMenuViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onLayoutMenuBottomClicked();
        }
        break;
      }
      case 1: {
        LeftMenuViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onImgMenuClicked();
        }
        break;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
    return false;
  }

  @Override
  public void setViewModel(LeftMenuViewModel ViewModel) {
    // The field is written before the flag and the notification, so property-change listeners
    // already see the new model.
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 marks the variable as changed; executeBindings acts only on 0x2, so the rebind
      // requested below leaves the listeners as they are.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
}
