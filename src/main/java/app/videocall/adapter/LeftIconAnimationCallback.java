/*
 * Receives the result of loading a left icon from its cached file. On error it loads from a URL
 * built from the adapter's AppConfig, the left button name and the button URL; otherwise it shows
 * the loaded composition. In both cases it then starts playback.
 */
package app.videocall.adapter;

import app.cache.CallScreenUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LeftIconAnimationCallback extends Lambda<Unit> implements Function2<Boolean, LottieComposition, Unit> {
    final String buttonUrl;
    final LottieAnimationView icon;
    final String leftName;
    final CallButtonAdapter adapter;


	LeftIconAnimationCallback(CallButtonAdapter adapter, String leftName, String buttonUrl, LottieAnimationView icon) {
		// super(2) gives the Kotlin Lambda its arity of two arguments.
		super(2);
		this.adapter = adapter;
		this.leftName = leftName;
		this.buttonUrl = buttonUrl;
		this.icon = icon;
	}

    @Override
    public Unit invoke(Boolean isError, LottieComposition lottieComposition) {
        if (isError) {
            this.icon.setAnimationFromUrl(CallScreenUtils.instance.buildButtonUrl(CallButtonAdapter.getUrlBuilder(this.adapter), this.leftName, this.buttonUrl));
        } else {
            Intrinsics.checkNotNull(lottieComposition);
            this.icon.setComposition(lottieComposition);
        }
        this.icon.playAnimation();
        return Unit.INSTANCE;
    }
}
