/*
 * Fills the left call button with its Lottie animation once an animation load finishes, and it is
 * handed to CallScreenUtils.loadButtonAnimation by IncomingActivity.bindVideoCall. When the first
 * argument is true it uses a bundled raw icon instead. Which icon it picks depends on the theme's
 * swipe flag, so it always matches the label and click handler that IncomingActivity sets on the
 * left button.
 */
package com.dalmero.screen.colorcall.ui.incoming;

import kotlin.Unit;

import com.airbnb.lottie.LottieComposition;
import com.dalmero.screen.colorcall.R;

import app.binding.AbstractIncomingCallBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AcceptAnimationCallback extends Lambda implements Function2 {
    final boolean isSwipe;
    final IncomingActivity activity;

    AcceptAnimationCallback(boolean isSwipe, IncomingActivity activity) {
        // Arity 2 tells the Kotlin Lambda base class that this function takes two arguments.
        super(2);
        this.isSwipe = isSwipe;
        this.activity = activity;
    }

    public final void invoke(boolean isError, LottieComposition composition) {
        int idAnim;
        AbstractIncomingCallBinding callBinding;
        // A true flag falls back to a bundled icon. Swipe themes put decline on the left and
        // others put accept there, matching IncomingActivity.updateButtonLabels.
        if (isError) {
            if (this.isSwipe) {
                idAnim = R.raw.anim_icon_decline_call;
            } else {
                idAnim = R.raw.anim_icon_accept_call;
            }

            callBinding = IncomingActivity.getBinding(this.activity);
            if (callBinding == null) {
                // The binding is only set in IncomingActivity.onCreate, so a call before that
                // throws here and never reaches the assignment below.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                callBinding = null;
            }

            callBinding.buttonLeft.setAnimation(idAnim);
        } else {
            callBinding = IncomingActivity.getBinding(this.activity);
            if (callBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                callBinding = null;
            }

            // A false flag with a null composition throws a NullPointerException here instead of
            // clearing the button.
            Intrinsics.checkNotNull(composition);
            callBinding.buttonLeft.setComposition(composition);
        }

    }

    @Override
    public Object invoke(Object isError, Object composition) {
        // Kotlin callers reach this bridge, which unboxes the flag and returns Unit because the
        // typed overload is void.
        this.invoke(((Boolean) isError).booleanValue(), (LottieComposition)composition);
        return Unit.INSTANCE;
    }
}
