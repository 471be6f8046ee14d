/*
 * Declares the view fields of the pager detail item layout, plus inflate methods for
 * item_viewpaper_detail. The layout is a CardView root holding a video container, an image, a
 * fake-call view and a progress bar. The constructor stores the container argument under two field
 * names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;

public abstract class ViewPagerDetailItemBinding extends ViewDataBinding {
  public final CardView cardContainer;

  public final FrameLayout frameContainer;

  public final ImageView imageView;

  /**
   * Typed as a plain View, so callers must cast it before using anything type-specific.
   */
  public final View layoutFakeCall;

  /** The containerVideo view, the same as frameContainer. */
  public final FrameLayout containerVideo;

  protected ViewPagerDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContainer, FrameLayout containerVideo, ImageView imageView, View layoutFakeCall,
      ProgressBar progressBarWaiting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.frameContainer = containerVideo;
    this.imageView = imageView;
    this.layoutFakeCall = layoutFakeCall;
    this.containerVideo = containerVideo;
  }

  public static ViewPagerDetailItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; root and attachToRoot follow the usual
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerDetailItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_viewpaper_detail, root, attachToRoot, component);
  }
}
