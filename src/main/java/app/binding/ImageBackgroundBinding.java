/*
 * Binds a layout whose root is a SquareFrameLayout containing one image view with id
 * imgBackground, and passes both views to PhotoFrameBaseBinding. mapBindings fills a two-slot
 * array, with the root at 0 and imgBackground at 1, and the private constructor casts them in that
 * order. Nothing is bound, so executeBindings just clears the dirty flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.ui.custom.SquareFrameLayout;

public class ImageBackgroundBinding extends PhotoFrameBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // index in the bindings array of each view id
    static {
        sViewsWithIds.put(R.id.imgBackground, 1);
    }

    /**
     * Starts at -1, and invalidateAll then sets it to 1; either way hasPendingBindings returns
     * true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ImageBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 2 is one slot for the root plus one for the single id in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SquareFrameLayout) bindings[0], (android.widget.ImageView) bindings[1]);
        // Clears the tag on the base's frameLayout view before setRootTag ties this binding to
        // root.
        this.frameLayout.setTag(null);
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
        return false;
    }

}
