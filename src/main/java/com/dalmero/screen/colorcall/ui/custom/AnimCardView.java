/*
 * A CardView that shrinks slightly while touched and springs back on release. onTouchEvent starts
 * the press or release animation. Both share one stored animator, which is cancelled before a new
 * one starts and again when the view leaves the window. The rest scale can be changed with
 * setScale and is read at each press and release.
 */
package com.dalmero.screen.colorcall.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;

public final class AnimCardView extends CardView {
   private final long animDuration;
   /**
    * Amount subtracted from the rest scale while pressed: at scale 1.0 the card animates to 0.99.
    */
   private final float scaleStep = 0.01F;
   private float scale = 1.0F;
   private float pressedScale = 1.0F;
   /**
    * Last started animation, kept so a new press, a release or detaching can cancel it and two
    * animations never run at once.
    */
   private ViewPropertyAnimator scaleAnimator;

   public AnimCardView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      this.animDuration = 100L;
   }

   public AnimCardView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   private final void animatePress() {
      // Recomputed on every press, so a setScale call made since the last touch is honoured.
      this.pressedScale = this.scale - this.scaleStep;
      ViewPropertyAnimator animator = this.scaleAnimator;
      if (animator != null) {
         animator.cancel();
      }

      animator = this.animate().scaleX(this.pressedScale).scaleY(this.pressedScale);
      animator.setInterpolator(new AccelerateInterpolator());
      animator.setDuration(this.animDuration).start();
      this.scaleAnimator = animator;
   }

   private final void animateRelease() {
      ViewPropertyAnimator animator = this.scaleAnimator;
      if (animator != null) {
         animator.cancel();
      }

      // Returns to the stored rest scale, not to 1.0, so a card given another scale with setScale
      // keeps that size after release.
      animator = this.animate().scaleX(this.scale).scaleY(this.scale)
              .setInterpolator(new DecelerateInterpolator()).setDuration(this.animDuration);
      animator.start();
      this.scaleAnimator = animator;
   }

   public final float getScale() {
      return this.scale;
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      ViewPropertyAnimator animator = this.scaleAnimator;
      if (animator != null) {
         animator.cancel();
      }

   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");

      boolean handled;
      try {
         MotionEvent e = MotionEvent.obtain(event);
         // ACTION_MASK drops the pointer index bits so only the action kind is compared. Moves and
         // other actions start no animation.
         int action = e.getAction() & MotionEvent.ACTION_MASK;
         if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
               this.animateRelease();
            }
         } else {
            this.animatePress();
         }

         // The copy from obtain is recycled before the original event goes to CardView for its own
         // handling.
         e.recycle();
         handled = super.onTouchEvent(event);
      } catch (Exception ignored) {
         // Any exception from the animations or from CardView's handling is swallowed and the
         // event is reported as unhandled.
         handled = false;
      }

      return handled;
   }

   /**
    * Only stores the rest scale; the view keeps its current size until the next press or release.
    */
   public final void setScale(float value) {
      this.scale = value;
   }
}
