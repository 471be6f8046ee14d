/*
 * Maps layout_ads into the fields AdContainerBinding declares: the ad view, two inner layouts and
 * the root container. Like the other bindings it has no variables, so a binding pass only clears
 * the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;
import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Binds layout_ads, the banner area that activity_main includes. The root is nativeAdContainer.
 */
public class LayoutAdsBinding extends AdContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are the inner layouts and slot 3 is the ad view; the root takes slot 0
        // with no entry.
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.nativeAdBodyContainer, 2);
        sViewsWithIds.put(R.id.adView, 3);
    }

    private long mDirtyFlags = -1L;

    public LayoutAdsBinding(DataBindingComponent bindingComponent, View root) {
        // Four array entries, for slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutAdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views as ad view, header, body container and root, which is
        // not slot order, so each index here must follow sViewsWithIds.
        super(bindingComponent, root, 0, (AdManagerAdView) bindings[3], (RelativeLayout) bindings[1], (RelativeLayout) bindings[2], (RelativeLayout) bindings[0]);
        // nativeAdContainer is the slot-0 root, set by the superclass call.
        this.nativeAdContainer.setTag(null);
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
