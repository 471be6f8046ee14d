/*
 * Binds the question dialog layout: a LinearLayout root holding a text view, four check boxes and
 * yes/no buttons. mapBindings fills eight slots from the id table, and the private constructor
 * casts them into QuestionDialogBaseBinding's parameter order, keeping the root in its own field.
 * No variables are bound, so the dirty flag only tracks whether executeBindings has run since
 * invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.dalmero.screen.colorcall.R;

public class QuestionDialogBinding extends QuestionDialogBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // index in the bindings array of each view id
    static {
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.checkBox1, 2);
        sViewsWithIds.put(R.id.checkBox2, 3);
        sViewsWithIds.put(R.id.checkBox3, 4);
        sViewsWithIds.put(R.id.checkBox4, 5);
        // The ids use underscores, so slot 6 is btn_yes and slot 7 is btn_no; slot 6 is passed
        // first and so becomes the base's btnYes.
        sViewsWithIds.put(R.id.btn_yes, 6);
        sViewsWithIds.put(R.id.btn_no, 7);
    }

    /**
     * Taken from slot 0; the layout root must be a LinearLayout or the cast throws.
     */
    private final LinearLayout rootLayout;

    /**
     * Starts at -1 so the binding is pending before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public QuestionDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Size 8 covers the root plus the ids at slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private QuestionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order. The two text views come from slots
        // 6 and 7, and the check boxes from slots 2 to 5; an index out of step with the table
        // throws on the cast.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (MaterialCheckBox) bindings[2], (MaterialCheckBox) bindings[3], (MaterialCheckBox) bindings[4], (MaterialCheckBox) bindings[5], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on root.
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
