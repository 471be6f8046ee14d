package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.screen.colorcall.BR;
import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.ui.custom.StatusBarView;
import com.dalmero.screen.colorcall.ui.profile.ProfileViewModel;

/**
 * Binds loadingText's visibility to viewModel.loading. The dirty bits are 0x1 for loading changed,
 * 0x2 for view model replaced, and 0x4 for a full rebind.
 */
public class ThemeListBinding extends ThemeListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 has no id entry. It is loadingText, the only view with an expression, and its tag
        // is cleared in the constructor.
        sViewsWithIds.put(R.id.statusBar, 2);
        sViewsWithIds.put(R.id.tvAppName, 3);
        sViewsWithIds.put(R.id.imgMenu, 4);
        sViewsWithIds.put(R.id.rvListMyTheme, 5);
    }
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;

    public ThemeListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 covers slots 0..5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ThemeListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means field 0 is viewModel.loading, handled in onFieldChange. Slot 1
        // becomes loadingText, while slot 3 only feeds the unstored tvAppName.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[4]
            , (RecyclerView) bindings[5]
            , (StatusBarView) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings(){
        // The flags are copied and cleared under the lock, and the views are updated outside it. A
        // change that lands meanwhile sets bits again and is picked up on the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingPojoGet = false;

        // 0x7 covers all three bits. Any one of them, for example only 0x4 from invalidateAll, re-reads the
        // view model.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(0, viewModelLoading);

                // With a null view model or a null loading field, the value stays false.
                // setVisibility still runs, with false.
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingPojoGet = viewModelLoading.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            adapter.ViewVisibilityAdapter.setVisibility(this.loadingText, androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingPojoGet);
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
            // Assigning 0x4 drops a pending 0x1 or 0x2. Nothing is lost, because executeBindings handles all
            // three bits the same way.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) data, fieldId);
        }
        return false ;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only field id 0 marks loading dirty. Other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ProfileViewModel ViewModel) {
        // The field is written before the 0x2 bit is set under the lock. A pass that sees the bit
        // therefore reads the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
