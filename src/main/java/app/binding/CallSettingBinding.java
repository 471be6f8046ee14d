/*
 * Binds the setting layout, which has no expressions. mapBindings fills five slots, the private
 * constructor casts them and passes them to the base, and the binding starts dirty.
 * executeBindings only resets the dirty flag, so the first pass clears the pending state and does
 * nothing else.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;

public class CallSettingBinding extends CallSettingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids map to slots 1 to 4, and slot 0 is the root, so the map call asks for 5 slots.
        sViewsWithIds.put(R.id.layout_container, 1);
        sViewsWithIds.put(R.id.text_setting_question, 2);
        sViewsWithIds.put(R.id.layout_btn_set_call, 3);
        sViewsWithIds.put(R.id.layout_btn_set_contact, 4);
    }
    private long mDirtyFlags = -1L;

    public CallSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings runs inside the this(...) call because the super call in the private
        // constructor needs the slot array first.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CallSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 becomes the base's rootLayout, and the slot-1 layout_container view
        // goes to the layoutContainer parameter. Slots 3 and 4 must be AppCompatImageView, or
        // the casts throw.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            );
        // The root's tag is cleared once mapBindings has read it, then setRootTag(root) ties this
        // binding to the root view, and invalidateAll requests the first pass.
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
            // Replaces the initial -1L with 0x1, so hasPendingBindings stays true until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        return false ;
    }

}
