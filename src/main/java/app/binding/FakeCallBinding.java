/*
 * Binds the fake call screen layout by locating its views once and handing them to
 * FakeScreenDialogBinding as typed fields. The public constructor calls mapBindings to fill a
 * twelve-slot array, with the root in slot 0 and the ids from the static table in slots 1 to 11.
 * The private constructor then casts each slot to the type the base expects. No variables are
 * bound, so executeBindings only clears the dirty flags, and hasPendingBindings reports true from
 * construction until the first rebind runs.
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

public class FakeCallBinding extends FakeScreenDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // index in the bindings array of each view id
    static {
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
     * Starts at -1 so the binding counts as pending even before invalidateAll runs; any nonzero
     * value means a rebind is due.
     */
    private long mDirtyFlags = -1L;

    public FakeCallBinding(DataBindingComponent bindingComponent, View root) {
        // The size 12 is one more than the highest index in sViewsWithIds (11), because slot 0
        // holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FakeCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type. For example, slot 5 is the view with id
        // fullName and reaches the base fullName parameter as an AppCompatTextView; a view of
        // another type makes this line throw ClassCastException.
        super(bindingComponent, root, 0, (CardView) bindings[0], (FrameLayout) bindings[2], (AppCompatTextView) bindings[5], (Guideline) bindings[7], (LottieAnimationView) bindings[8], (LottieAnimationView) bindings[10], (ImageView) bindings[1], (ShapeableImageView) bindings[4], (LinearLayout) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[11]);
        this.cardContainer.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
        return false;
    }

}
