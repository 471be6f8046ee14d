package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;

/**
 * Binds the call dialog layout, which has no expressions. The flags only record that a pass is
 * pending.
 */
public class CallDialogBinding extends CallDialogBaseBinding {

    private static final ViewDataBinding.i_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id_2.firstMessage, 1);
        sViewsWithIds.put(R.id_2.secondMessage, 2);
        sViewsWithIds.put(R.id_2.btnYes, 3);
        sViewsWithIds.put(R.id_2.btnNo, 4);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public CallDialogBinding(androidx.databinding.f_2 bindingComponent, View root) {
        // 5 covers slots 0..4.
        this(bindingComponent, root, ViewDataBinding.c0(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CallDialogBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // Slot 3 (btnYes) must be a LinearLayoutCompat and slot 4 (btnNo) an AppCompatTextView, or
        // the casts throw.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (LinearLayoutCompat) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // The root must be a LinearLayout. It is held here because the base class exposes no root
        // field.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        k0(root);
        Z();
    }

    @Override
    protected void F(){
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean X(){
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void Z(){
        synchronized(this) {
            // Replaces the initial -1L with 0x1, which keeps X true until F clears it.
            mDirtyFlags = 0x1L;
        }
        h0();
    }

    @Override
    protected boolean d0(int localFieldId, Object data, int fieldId) {
        return false ;
    }

}
