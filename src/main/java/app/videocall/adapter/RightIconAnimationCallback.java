/*
 * Receives the result of loading a right icon from its cached file. On error it loads from a URL
 * built from the adapter's AppConfig, the right button name and the button URL; otherwise it shows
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

final class RightIconAnimationCallback extends Lambda<Unit> implements Function2<Boolean, LottieComposition, Unit> {
    final String buttonUrl;
    final LottieAnimationView icon;
    final String rightName;
	final CallButtonAdapter adapter;

	RightIconAnimationCallback(CallButtonAdapter adapter, String rightName, String buttonUrl, LottieAnimationView icon) {
		// super(2) gives the Kotlin Lambda its arity of two arguments.
		super(2);
		this.adapter = adapter;
		this.rightName = rightName;
		this.buttonUrl = buttonUrl;
		this.icon = icon;
	}

    @Override
    public Unit invoke(Boolean isError, LottieComposition lottieComposition) {
        if (isError) {
            this.icon.setAnimationFromUrl(CallScreenUtils.instance.buildButtonUrl(CallButtonAdapter.getUrlBuilder(this.adapter), this.rightName, this.buttonUrl));
        } else {
            Intrinsics.checkNotNull(lottieComposition);
            this.icon.setComposition(lottieComposition);
        }
        this.icon.playAnimation();
        return Unit.INSTANCE;
    }
}
