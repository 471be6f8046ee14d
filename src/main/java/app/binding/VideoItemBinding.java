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
 * Base for a video item. Field names differ from the constructor arguments; for example,
 * imageFirst and imageSecond come from iconDelete and iconDownloaded.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
  public final AnimCardView animCard;

  public final AppCompatImageView imageFirst;

  public final AppCompatImageView imageSecond;

  public final LottieAnimationView lottieOne;

  public final LottieAnimationView lottieTwo;

  public final ImageView imageView;

  public final ShapeableImageView avatarImage;

  public final AppCompatTextView userNameText;

  public final FrameLayout frameDelete;

  protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimCardView animCard, ImageView favoriteStatus, Guideline guideline,
      AppCompatImageView iconDelete, AppCompatImageView iconDownloaded,
      LottieAnimationView iconLeftCall, LottieAnimationView iconRightCall,
      ImageView imageView, ShapeableImageView imgFakeAvatar,
      ImageView statusLivePhotoView, AppCompatTextView userName,
      FrameLayout videoPlayerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animCard = animCard;
    this.imageFirst = iconDelete;
    this.imageSecond = iconDownloaded;
    this.lottieOne = iconLeftCall;
    this.lottieTwo = iconRightCall;
    this.imageView = imageView;
    this.avatarImage = imgFakeAvatar;
    this.userNameText = userName;
    // The subclass fills this from the videoPlayerContainer slot.
    this.frameDelete = videoPlayerContainer;
  }
}
