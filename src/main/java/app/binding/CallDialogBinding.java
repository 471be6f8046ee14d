/*
 * Binds the call dialog layout, which has no data expressions. The constructor maps the root and
 * four views with ids into slots, hands four of them to the base, and marks the binding dirty.
 * executeBindings only clears the dirty flag, so one pass takes the pending state from set to
 * cleared.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;

public class CallDialogBinding extends CallDialogBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers start at 1 because mapBindings puts the root view in slot 0, so four ids
        // need an array of five slots.
        sViewsWithIds.put(R.id.firstMessage, 1);
        sViewsWithIds.put(R.id.secondMessage, 2);
        sViewsWithIds.put(R.id.btnYes, 3);
        sViewsWithIds.put(R.id.btnNo, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public CallDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CallDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (btnNo) and slot 3 (btnYes) come first to match the base parameter order, and
        // slots 1 and 2 go to the two message parameters.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (LinearLayoutCompat) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it, setRootTag then links this
        // binding to root, and invalidateAll asks for the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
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
            // Replaces the initial -1L with 0x1, which keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false ;
    }

}
