package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * bodyLayout holds the view passed as nativeAdBodyContainer, and nativeAdContainer is the root of
 * layout_ads. Only these four views are exposed.
 */
public abstract class AdContainerBinding extends ViewDataBinding {
  public final AdManagerAdView adView;

  public final RelativeLayout headerLayout;

  public final RelativeLayout bodyLayout;

  public final RelativeLayout nativeAdContainer;

  protected AdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdManagerAdView adView, RelativeLayout headerLayout, RelativeLayout nativeAdBodyContainer,
      RelativeLayout nativeAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.headerLayout = headerLayout;
    this.bodyLayout = nativeAdBodyContainer;
    this.nativeAdContainer = nativeAdContainer;
  }
}
