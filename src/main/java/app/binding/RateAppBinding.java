/*
 * Binds the rate-app layout, whose ConstraintLayout root holds an inner container, a question
 * text, a guideline and feedback and rate buttons. mapBindings fills six slots, and the private
 * constructor casts them into RateAppBaseBinding's order. Slot 0, the root, reaches the base as
 * root and becomes constraintRoot. No variables are bound; the dirty flag only records whether a
 * rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;

public class RateAppBinding extends RateAppBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // index in the bindings array of each view id
    static {
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.text_setting_question, 2);
        sViewsWithIds.put(R.id.btnFeedback, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.btnRateApp, 5);
    }

    private long mDirtyFlags = -1L;

    public RateAppBinding(DataBindingComponent bindingComponent, View root) {
        // Size 6 covers the root plus the ids at slots 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RateAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order differs from the id table: btnFeedback at slot 3 goes first and btnRateApp at slot
        // 5 second, while layout_container at slot 1 goes to layoutContainer and slot 0 goes to
        // root.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (Guideline) bindings[4], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[2]);
        // Clears the root's tag before setRootTag stores this binding on it.
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings clears it.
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
