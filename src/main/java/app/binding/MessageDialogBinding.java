/*
 * Binds the message dialog layout: a LinearLayout root holding two message texts and yes/no
 * buttons. mapBindings fills five slots with the root at 0, and the private constructor reorders
 * them into MessageDialogBaseBinding's parameter order. The root is kept in a private field here
 * because the base does not store it. No variables are bound, so the dirty flag is set only by
 * invalidateAll and cleared only by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;

public class MessageDialogBinding extends MessageDialogBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // index in the bindings array of each view id
    static {
        sViewsWithIds.put(R.id.firstMessage, 1);
        sViewsWithIds.put(R.id.secondMessage, 2);
        sViewsWithIds.put(R.id.btnYes, 3);
        sViewsWithIds.put(R.id.btnNo, 4);
    }

    /**
     * Root of the layout, taken from slot 0; the cast requires the root to be a LinearLayout.
     */
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MessageDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Array size 5 covers slot 0 for the root plus the four ids at slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order: slot 4 goes to btnNo and slot 3 to btnYes. The
        // views with ids btnNo and btnYes must be of those types or construction throws.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (LinearLayoutCompat) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then attaches this binding to root so it can be found
        // from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the first scheduled pass runs
        // executeBindings.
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
        // Returning false tells the library that no observed field change needs a rebind.
        return false;
    }

}
