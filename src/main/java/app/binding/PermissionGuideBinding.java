/*
 * Binds the permission-guide layout, which has no expressions, to views held by the base class.
 * mapBindings fills 23 slots. The private constructor casts 22 of them into the base constructor
 * in a fixed order and keeps slot 0 as the root LinearLayout, and the binding starts dirty.
 * executeBindings only clears the flag, so the dirty state goes from set to cleared after one
 * pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;

public class PermissionGuideBinding extends AbstractThemeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id owns one slot from 1 to 22, and slot 0 is kept for the root, so the slot count
        // passed to mapBindings is 22 + 1 = 23.
        sViewsWithIds.put(R.id.txtFirstMessage, 1);
        sViewsWithIds.put(R.id.txtSecondMessage, 2);
        sViewsWithIds.put(R.id.layoutPermissionCanDrawOverlay, 3);
        sViewsWithIds.put(R.id.icPermissionCanDrawOverlay, 4);
        sViewsWithIds.put(R.id.tvPermissionCanDrawOverlay, 5);
        sViewsWithIds.put(R.id.layoutBtnPermissionCanDrawOverlay, 6);
        sViewsWithIds.put(R.id.btnYesPermissionCanDrawOverlay, 7);
        sViewsWithIds.put(R.id.icTickPermissionCanDrawOverlay, 8);
        sViewsWithIds.put(R.id.layoutPermissionManagerCall, 9);
        sViewsWithIds.put(R.id.icPermissionManagerCall, 10);
        sViewsWithIds.put(R.id.tvPermissionManagerCall, 11);
        sViewsWithIds.put(R.id.layoutBtnPermissionManagerCall, 12);
        sViewsWithIds.put(R.id.btnYesPermissionManagerCall, 13);
        sViewsWithIds.put(R.id.icTickPermissionManagerCall, 14);
        sViewsWithIds.put(R.id.layoutPermissionManagerCallLog, 15);
        sViewsWithIds.put(R.id.icPermissionManagerCallLog, 16);
        sViewsWithIds.put(R.id.tvPermissionManagerCallLog, 17);
        sViewsWithIds.put(R.id.layoutBtnPermissionManagerDefaultPhone, 18);
        sViewsWithIds.put(R.id.btnYesPermissionManagerDefaultPhone, 19);
        sViewsWithIds.put(R.id.icTickPermissionManagerDefaultPhone, 20);
        sViewsWithIds.put(R.id.btnYes, 21);
        sViewsWithIds.put(R.id.btnNo, 22);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports pending work before the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public PermissionGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PermissionGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Slot 22 (btnNo)
        // and slot 21 (btnYes) come first, then the three yes buttons in slots 7, 13 and 19. Each
        // cast throws ClassCastException if the layout's view at that id has another type, and
        // reordering this list would pass the wrong views.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[13]
            , (AppCompatTextView) bindings[19]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[10]
            , (AppCompatImageView) bindings[16]
            , (AppCompatImageView) bindings[8]
            , (AppCompatImageView) bindings[14]
            , (AppCompatImageView) bindings[20]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[12]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[15]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[17]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // Slot 0 is the outer LinearLayout. Its tag is cleared after mapBindings has read it, and
        // setRootTag then links this binding to root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings(){
        synchronized(this) {
            // No expressions exist, so clearing the flags is the whole pass.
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
            // Overwrites the initial -1L with 0x1. Any nonzero value makes hasPendingBindings
            // return true until executeBindings resets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        // With a local field count of 0 nothing is registered, so every call returns false.
        return false ;
    }

}
