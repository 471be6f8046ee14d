/*
 * Exposes the single FrameLayout of the item_native_fullscreen layout under two field names and
 * provides inflate methods for it. Both fields refer to the one view given to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmero.screen.colorcall.R;

public abstract class NativeFullscreenItemBinding extends ViewDataBinding {
  public final FrameLayout frameContainer;

  /** The ad placeholder, the same as frameContainer. */
  public final FrameLayout adPlaceDetail;

  protected NativeFullscreenItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.adPlaceDetail = frameContainer;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated view is added to root;
   * with false, root only supplies layout params.
   */
  public static NativeFullscreenItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeFullscreenItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_native_fullscreen, root, attachToRoot, component);
  }
}
