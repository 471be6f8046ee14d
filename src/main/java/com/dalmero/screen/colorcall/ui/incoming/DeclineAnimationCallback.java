/*
 * Fills the right call button with its Lottie animation once an animation load finishes, and it
 * mirrors AcceptAnimationCallback for the other button. When the first argument is true it uses a
 * bundled raw icon instead. Swipe themes get the accept icon and other themes get the decline
 * icon, matching the right button's label and click handler in IncomingActivity.
 */
package com.dalmero.screen.colorcall.ui.incoming;

import kotlin.Unit;

import com.airbnb.lottie.LottieComposition;
import com.dalmero.screen.colorcall.R;

import app.binding.AbstractIncomingCallBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeclineAnimationCallback extends Lambda implements Function2 {
    final boolean isSwipe;
    final IncomingActivity activity;

    DeclineAnimationCallback(boolean isSwipe, IncomingActivity activity) {
        // Arity 2 tells the Kotlin Lambda base class that this function takes two arguments.
        super(2);
        this.isSwipe = isSwipe;
        this.activity = activity;
    }

    public final void invoke(boolean isError, LottieComposition composition) {
        int idAnim;
        AbstractIncomingCallBinding callBinding;
        // A true flag falls back to a bundled icon. Swipe themes put accept on the right and
        // others put decline there.
        if (isError) {
            if (this.isSwipe) {
                idAnim = R.raw.anim_icon_accept_call;
            } else {
                idAnim = R.raw.anim_icon_decline_call;
            }

            callBinding = IncomingActivity.getBinding(this.activity);
            if (callBinding == null) {
                // The binding is only set in IncomingActivity.onCreate, so a call before that
                // throws here.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                callBinding = null;
            }

            callBinding.buttonRight.setAnimation(idAnim);
        } else {
            callBinding = IncomingActivity.getBinding(this.activity);
            if (callBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                callBinding = null;
            }

            // A false flag with a null composition throws a NullPointerException here.
            Intrinsics.checkNotNull(composition);
            callBinding.buttonRight.setComposition(composition);
        }

    }

    @Override
    public Object invoke(Object isError, Object composition) {
        // This Kotlin bridge unboxes the flag and returns Unit, because the typed overload returns
        // nothing.
        this.invoke(((Boolean) isError).booleanValue(), (LottieComposition)composition);
        return Unit.INSTANCE;
    }
}
