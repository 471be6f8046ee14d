/*
 * Concrete binding for the incoming-call layout. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a 12-slot array, where slot 0 is the
 * root card and slots 1 to 11 are the views listed in sViewsWithIds. The private constructor casts
 * those slots into the base class's parameter order. No variable drives any view, so a rebind only
 * clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.ui.incoming.IncomingViewModel;

public class IncomingCallBindingImpl extends AbstractIncomingCallBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. The slot numbers are the
   * indexes the private constructor reads, so changing one here means changing the matching cast
   * there too.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView, 1);
    sViewsWithIds.put(R.id.containerVideo, 2);
    sViewsWithIds.put(R.id.layoutCall, 3);
    sViewsWithIds.put(R.id.imgFakeAvatar, 4);
    sViewsWithIds.put(R.id.fullName, 5);
    sViewsWithIds.put(R.id.number, 6);
    sViewsWithIds.put(R.id.guideline, 7);
    sViewsWithIds.put(R.id.iconLeftCall, 8);
    sViewsWithIds.put(R.id.tvLeftCall, 9);
    sViewsWithIds.put(R.id.iconRightCall, 10);
    sViewsWithIds.put(R.id.tvRightCall, 11);
  }

  /**
   * Starts with every bit set, so a rebind is pending from creation; invalidateAll then replaces
   * it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public IncomingCallBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 12 is the slot count: the root at 0 plus the eleven ids above, the highest of which is slot
    // 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private IncomingCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root and becomes cardCall. The 0 after root means no observable fields
    // are tracked, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0, (CardView) bindings[0], (FrameLayout) bindings[2], (AppCompatTextView) bindings[5], (Guideline) bindings[7], (LottieAnimationView) bindings[8], (LottieAnimationView) bindings[10], (ImageView) bindings[1], (ShapeableImageView) bindings[4], (LinearLayout) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[11]);
    // Clearing the root's tag removes the tag that data binding used while mapping; setRootTag
    // then tags the root with this binding so the binding can be found from the view.
    this.cardCall.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and asks for the first rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Resets the flags under the lock, which is all a pass does here; afterwards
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
      this.mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentIndex) {
    return false;
  }

  @Override
  public void setCallData(IncomingViewModel CallData) {
  }
}
