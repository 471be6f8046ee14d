/*
 * Binds the video item layout by mapping its AnimCardView root and eleven id'd children into a
 * twelve-slot array. The private constructor then casts each slot into VideoItemBinding's
 * alphabetical parameter order, and the root, slot 0, becomes animCard. No variables are bound, so
 * executeBindings just clears the dirty flag that invalidateAll sets during construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.ui.custom.AnimCardView;

public class VideoItemBindingImpl extends VideoItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // index in the bindings array of each view id
    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.favoriteStatus, 2);
        sViewsWithIds.put(R.id.statusLivePhotoView, 3);
        sViewsWithIds.put(R.id.videoPlayerContainer, 4);
        sViewsWithIds.put(R.id.iconDelete, 5);
        sViewsWithIds.put(R.id.iconDownloaded, 6);
        sViewsWithIds.put(R.id.imgFakeAvatar, 7);
        sViewsWithIds.put(R.id.userName, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.iconLeftCall, 10);
        sViewsWithIds.put(R.id.iconRightCall, 11);
    }

    /**
     * -1 keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 12 covers the root plus the ids at slots 1 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base: favoriteStatus at slot 2 is the second view
        // argument, guideline at slot 9 the third, and videoPlayerContainer at slot 4 the last. A
        // view of another type under any of these ids makes its cast throw.
        super(bindingComponent, root, 0, (AnimCardView) bindings[0], (ImageView) bindings[2], (Guideline) bindings[9], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (LottieAnimationView) bindings[10], (LottieAnimationView) bindings[11], (ImageView) bindings[1], (ShapeableImageView) bindings[7], (ImageView) bindings[3], (AppCompatTextView) bindings[8], (FrameLayout) bindings[4]);
        // Clears the root card's tag before setRootTag registers this binding on root.
        this.animCard.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never triggers a rebind.
        return false;
    }

}
