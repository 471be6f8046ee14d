/*
 * Maps fragment_home's root, menu image and theme list into fields at construction. With no
 * variables, its binding pass only clears the pending flag that construction and invalidateAll
 * set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.screen.colorcall.R;

/**
 * Binds fragment_home: the menu button and the theme grid. It has no variables.
 */
public class FragmentHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The menu image is slot 1 and the list is slot 2; the constructor reads the array at those
     * indices.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgMenu, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public final AppCompatImageView imgMenu;

    public final RecyclerView recyclerView;

    private final ConstraintLayout rootLayout;

    /**
     * Nonzero means a pass is pending: it starts at -1, becomes 1 on invalidateAll and 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        // Array length 3 covers slots 0 to 2; a view given a higher slot needs a larger count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.imgMenu = (AppCompatImageView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores the binding on the root view so it can be fetched from that view later.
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
            return mDirtyFlags != 0;
        }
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
