package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * bodyLayout and footerLayout hold the views passed as nativeAdBodyContainer and
 * nativeAdContainer. Only these four views are exposed.
 */
public abstract class AdContainerBinding extends ViewDataBinding {
  public final AdManagerAdView adView;

  public final RelativeLayout headerLayout;

  public final RelativeLayout bodyLayout;

  public final RelativeLayout footerLayout;

  protected AdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdManagerAdView adView, RelativeLayout headerLayout, RelativeLayout nativeAdBodyContainer,
      RelativeLayout nativeAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.headerLayout = headerLayout;
    this.bodyLayout = nativeAdBodyContainer;
    this.footerLayout = nativeAdContainer;
  }
}
