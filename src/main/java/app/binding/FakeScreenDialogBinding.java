/*
 * Declares the typed view fields of the fake screen dialog layout and the static inflate methods
 * for it. A subclass locates the views and passes them to the constructor, which copies them into
 * public fields. The one-argument inflate uses the default binding component and inflates
 * dialog_fake_screen with no parent and without attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.screen.colorcall.R;

public abstract class FakeScreenDialogBinding extends ViewDataBinding {
  public final CardView cardContainer;

  public final FrameLayout frameContainer;

  public final LottieAnimationView iconLeftCall;

  public final LottieAnimationView iconRightCall;

  public final ImageView imageView;

  public final ShapeableImageView avatarImage;

  public final AppCompatTextView tvLeftCall;

  public final AppCompatTextView tvRightCall;

  /** The containerVideo view, the same as frameContainer. */
  public final FrameLayout containerVideo;

  /**
   * Parameters run in alphabetical order of view id, so a subclass must pass views in that order,
   * not in the order of its own id table.
   */
  protected FakeScreenDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardContainer, FrameLayout frameContainer,
      AppCompatTextView fullName, Guideline guideline, LottieAnimationView iconLeftCall,
      LottieAnimationView iconRightCall, ImageView imageView,
      ShapeableImageView imgFakeAvatar, LinearLayout layoutCall, AppCompatTextView number,
      AppCompatTextView tvLeftCall, AppCompatTextView tvRightCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.frameContainer = frameContainer;
    this.iconLeftCall = iconLeftCall;
    this.iconRightCall = iconRightCall;
    this.imageView = imageView;
    // avatarImage is filled from the imgFakeAvatar argument.
    this.avatarImage = imgFakeAvatar;
    this.tvLeftCall = tvLeftCall;
    this.tvRightCall = tvRightCall;
    this.containerVideo = frameContainer;
  }

  public static FakeScreenDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FakeScreenDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the inflated root has no parent layout params,
    // and the caller must add it to a view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_fake_screen, null, false,
        component);
  }
}
