/*
 * Declares the typed view fields for a video list item whose root is an AnimCardView. The item
 * holds a preview image, a video container, action icons, an avatar, a user name and call icons. A
 * subclass locates the views and passes all twelve in the constructor's order, and the constructor
 * copies nine of them into public fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.screen.colorcall.ui.custom.AnimCardView;

/**
 * Base for a video item. Some field names differ from the constructor arguments; for example,
 * avatarImage comes from imgFakeAvatar.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
  public final AnimCardView animCard;

  public final AppCompatImageView iconDelete;

  public final AppCompatImageView iconDownloaded;

  public final LottieAnimationView iconLeftCall;

  public final LottieAnimationView iconRightCall;

  public final ImageView imageView;

  public final ShapeableImageView avatarImage;

  public final AppCompatTextView userNameText;

  public final FrameLayout videoPlayerContainer;

  /**
   * Parameters run in alphabetical order of view id, so a caller must pass views in that order,
   * not in the order of any id table.
   */
  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimCardView animCard, ImageView favoriteStatus, Guideline guideline,
      AppCompatImageView iconDelete, AppCompatImageView iconDownloaded,
      LottieAnimationView iconLeftCall, LottieAnimationView iconRightCall,
      ImageView imageView, ShapeableImageView imgFakeAvatar,
      ImageView statusLivePhotoView, AppCompatTextView userName,
      FrameLayout videoPlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animCard = animCard;
    this.iconDelete = iconDelete;
    this.iconDownloaded = iconDownloaded;
    this.iconLeftCall = iconLeftCall;
    this.iconRightCall = iconRightCall;
    this.imageView = imageView;
    this.avatarImage = imgFakeAvatar;
    // userNameText is filled from the userName argument.
    this.userNameText = userName;
    this.videoPlayerContainer = videoPlayerContainer;
  }
}
