/*
 * Base binding for the photo picker screen that holds the back button and the photos RecyclerView,
 * which PhotoPickerBindingImpl finds in the inflated layout and passes to the constructor in its
 * parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.screen.colorcall.ui.custom.StatusBarView;

public abstract class AbstractPhotoPickerBinding extends ViewDataBinding {
  public final ImageView imgBack;

  public final RecyclerView rvPhotos;

  protected AbstractPhotoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, RecyclerView rvPhotos, StatusBarView statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.rvPhotos = rvPhotos;
  }
}
