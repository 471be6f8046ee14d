/*
 * Base data-binding class for the incoming-call screen, which keeps the card, video container,
 * contact name and number texts, avatar and background images, and the two Lottie call buttons
 * with their labels. A subclass takes these views from the inflated layout and passes them to the
 * constructor in its parameter order. The constructor stores each view under its id-style name and
 * again under a second name, so both names of a pair point to one view object.
 * IncomingCallBindingImpl is the concrete subclass in this package.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.dalmero.screen.colorcall.ui.incoming.IncomingViewModel;

public abstract class AbstractIncomingCallBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of IncomingCallBindingImpl's binding array, which is the layout's root
   * view.
   */
  public final CardView cardCall;

  public final FrameLayout containerVideo;

  public final AppCompatTextView fullName;

  public final LottieAnimationView iconLeftCall;

  public final LottieAnimationView iconRightCall;

  public final ImageView imageView;

  public final ShapeableImageView imgFakeAvatar;

  public final AppCompatTextView number;

  public final AppCompatTextView tvLeftCall;

  public final AppCompatTextView tvRightCall;

  /** Names the incoming screen uses for the views above. */
  public final AppCompatTextView textButtonLeft;

  public final AppCompatTextView textButtonRight;

  public final AppCompatTextView textPhoneNumber;

  public final AppCompatTextView textNameContact;

  public final ShapeableImageView imageAvatar;

  public final ImageView imageBackground;

  public final LottieAnimationView buttonLeft;

  public final LottieAnimationView buttonRight;

  protected AbstractIncomingCallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardCall, FrameLayout containerVideo, AppCompatTextView fullName,
      Guideline guideline, LottieAnimationView iconLeftCall, LottieAnimationView iconRightCall,
      ImageView imageView, ShapeableImageView imgFakeAvatar, LinearLayout layoutCall,
      AppCompatTextView number, AppCompatTextView tvLeftCall, AppCompatTextView tvRightCall) {
    // Java requires super first; ViewDataBinding keeps the root and the count of observed fields
    // before the final fields below get their views.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardCall = cardCall;
    this.containerVideo = containerVideo;
    this.fullName = fullName;
    this.iconLeftCall = iconLeftCall;
    this.iconRightCall = iconRightCall;
    this.imageView = imageView;
    this.imgFakeAvatar = imgFakeAvatar;
    this.number = number;
    this.tvLeftCall = tvLeftCall;
    this.tvRightCall = tvRightCall;
    // These assignments share references rather than copy views, so changing textButtonLeft's text
    // changes what tvLeftCall shows, and the same holds for each later pair.
    this.textButtonLeft = tvLeftCall;
    this.textButtonRight = tvRightCall;
    this.textPhoneNumber = number;
    this.textNameContact = fullName;
    this.imageAvatar = imgFakeAvatar;
    this.imageBackground = imageView;
    this.buttonLeft = iconLeftCall;
    this.buttonRight = iconRightCall;
  }

  /**
   * Hook for handing the call's IncomingViewModel to the binding; IncomingCallBindingImpl
   * overrides it.
   */
  public abstract void setCallData(IncomingViewModel callData);
}
