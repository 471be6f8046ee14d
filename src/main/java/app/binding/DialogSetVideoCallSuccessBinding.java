/*
 * Maps the dialog layout's root and its two buttons into fields once, at construction. With
 * nothing to bind, it keeps a single dirty flag whose only job is to record whether the first,
 * empty binding pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;

/**
 * Binds dialog_set_video_call_success: its yes and no buttons. It has no variables.
 */
public class DialogSetVideoCallSuccessBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Keys are view ids and values are their slots in the mapped array; slot 0, the root, has no
     * entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btnYes, 1);
        sViewsWithIds.put(R.id.btnNo, 2);
    }

    public final AppCompatTextView btnYes;

    public final AppCompatTextView btnNo;

    private final LinearLayout rootLayout;

    /**
     * Starts at -1, so hasPendingBindings reports work before any pass; invalidateAll sets 1 and
     * executeBindings sets 0, always under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public DialogSetVideoCallSuccessBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array length: the root plus slots 1 and 2. A new id given slot 3 needs 4 here
        // too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogSetVideoCallSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnYes = (AppCompatTextView) bindings[1];
        this.btnNo = (AppCompatTextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, where DataBindingUtil.getBinding reads it back.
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
