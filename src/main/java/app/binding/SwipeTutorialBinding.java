/*
 * Binds the swipe tutorial layout, which has no expressions. mapBindings fills eleven slots, the
 * private constructor casts them into the base constructor's eleven parameters, and the binding
 * starts dirty. executeBindings only clears the flag, so after one pass hasPendingBindings returns
 * false until invalidateAll runs again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalmero.screen.colorcall.R;

public class SwipeTutorialBinding extends SwipeTutorialBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ten ids take slots 1 to 10, and slot 0 is the root, so mapBindings is called with 11.
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.layoutSwipeChange, 2);
        sViewsWithIds.put(R.id.icSwipeLeft, 3);
        sViewsWithIds.put(R.id.tvSwipe, 4);
        sViewsWithIds.put(R.id.icSwipeRight, 5);
        sViewsWithIds.put(R.id.iconLeftCall, 6);
        sViewsWithIds.put(R.id.tvLeftCall, 7);
        sViewsWithIds.put(R.id.iconSwipe, 8);
        sViewsWithIds.put(R.id.iconRightCall, 9);
        sViewsWithIds.put(R.id.tvRightCall, 10);
    }
    private long mDirtyFlags = -1L;

    public SwipeTutorialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SwipeTutorialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order. For example, slot 6 (iconLeftCall) and slot 9
        // (iconRightCall) become the Lottie views, slot 8 (iconSwipe) becomes the swipe icon, and
        // slot 0 becomes rootLayout. A view of another type at any id throws ClassCastException.
        super(bindingComponent, root, 0
            , (Guideline) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (LottieAnimationView) bindings[6]
            , (LottieAnimationView) bindings[9]
            , (AppCompatImageView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[4]
            );
        // The super call set rootLayout from slot 0, so the root's tag is the one cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
            // No expressions exist, so resetting the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings(){
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll(){
        synchronized(this) {
            // Replaces any bits with 0x1, so hasPendingBindings stays true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // Nothing is registered with a local field count of 0, so no change is handled.
        return false ;
    }

}
