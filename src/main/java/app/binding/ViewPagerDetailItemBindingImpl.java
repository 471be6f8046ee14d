/*
 * Binds the pager detail item layout. mapBindings fills five slots, with the root at 0 and the
 * four ids at 1 to 4, and the private constructor casts them into ViewPagerDetailItemBinding's
 * order. The root CardView becomes cardContainer. No variables are bound, so the dirty flag is set
 * only by invalidateAll and cleared only by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;

public class ViewPagerDetailItemBindingImpl extends ViewPagerDetailItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // index in the bindings array of each view id
    static {
        sViewsWithIds.put(R.id.layoutFakeCall, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.containerVideo, 3);
        sViewsWithIds.put(R.id.progressBarWaiting, 4);
    }

    private long mDirtyFlags = -1L;

    public ViewPagerDetailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers the root plus the ids at slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewPagerDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // containerVideo at slot 3 goes second, imageView at slot 2 third, and layoutFakeCall at
        // slot 1 fourth. layoutFakeCall is cast only to View, so any view type passes that cast.
        super(bindingComponent, root, 0, (CardView) bindings[0], (FrameLayout) bindings[3], (ImageView) bindings[2], (View) bindings[1], (ProgressBar) bindings[4]);
        // Clears the card's tag; setRootTag then stores this binding on root.
        this.cardContainer.setTag(null);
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
        // Asks the library to schedule the pass that calls executeBindings, which resets the flag
        // to 0.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
