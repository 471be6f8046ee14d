/*
 * Maps fragment_detail's root and four views, the pager, the button list and the download and
 * apply buttons, into fields when built. No variables exist, so a binding pass changes nothing and
 * only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalmero.screen.colorcall.R;

/**
 * Binds fragment_detail: the theme pager, the call-button row and the download and apply buttons. It has no variables.
 */
public class FragmentDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are the indices the constructor casts; each cast must match the view's
        // class in the layout, or construction throws ClassCastException.
        sViewsWithIds.put(R.id.viewpager, 1);
        sViewsWithIds.put(R.id.applyButton, 2);
        sViewsWithIds.put(R.id.rvButtons, 3);
        sViewsWithIds.put(R.id.downloadButton, 4);
    }

    public final ViewPager2 viewpager;

    public final AppCompatTextView applyButton;

    public final RecyclerView rvButtons;

    public final AppCompatTextView downloadButton;

    private final ConstraintLayout rootLayout;

    /**
     * -1 marks bindings pending from the start; invalidateAll resets it to 1 and the binding pass
     * to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds five entries: slot 0 for the root and slots 1 to 4 for the mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewpager = (ViewPager2) bindings[1];
        this.applyButton = (AppCompatTextView) bindings[2];
        this.rvButtons = (RecyclerView) bindings[3];
        this.downloadButton = (AppCompatTextView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the layout's binding tag from the root once mapping has used it.
        this.rootLayout.setTag(null);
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
        // The flag is set under the lock and the rebind is requested outside it, so the request
        // does not hold the lock.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change asks for a rebind.
        return false;
    }
}
