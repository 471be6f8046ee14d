/*
 * Loads and shows a Google Mobile Ads rewarded ad, holding one ready ad in rewardedAd and sharing
 * state with the AdCoordinator singleton: its rewardedLoading flag, adShowing flag, limit and
 * retry count. show hands the held ad to the SDK together with the reward listener and the
 * full-screen callback. Once the ad appears, the held ad is dropped and loadAd requests the next
 * one. rewardEarned starts null, is set to false when the ad appears, and is set to true by the
 * reward callback. The dismiss callback passes that value to the listener, and each outcome is
 * sent to TpMonitoring as a "rewarded" event with type, status, step and an optional error code.
 */
package app.ads;

import android.app.Activity;
import android.view.Window;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.application.MainApplication;

import app.util.WindowUtilsKt;

import logging.Logger;

import monitoring.TpMonitoring;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class RewardedVideoManager {

    /**
     * Activity from the last show call; the full-screen callbacks use its window to switch the
     * status bar style.
     */
    private Activity activity;
    /**
     * Tag from the last show call, passed back to the listener on reward, showed and completed
     * events.
     */
    private String tagName = "";
    private RewardedVideoListener listener;
    /**
     * Becomes true after the first successful load and never goes back; until then loadAd clears
     * the shared loading flag before it checks it.
     */
    private boolean loaded;
    /**
     * Null until an ad has been shown; the dismiss callback notifies the listener only when it is
     * non-null.
     */
    private Boolean rewardEarned;

    /**
     * Ad ready to show; null when none has loaded, once the ad has started showing, or after a
     * load or show failure.
     */
    private RewardedAd rewardedAd;

    /**
     * Records the reward only while a listener is set, so with no listener rewardEarned stays
     * false and the dismiss event is logged with step 0.
     */
    private final OnUserEarnedRewardListener rewardListener = rewardItem -> {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        if (this.listener != null) {
            setRewardEarned(true);
            Logger.INSTANCE.info(Intrinsics.stringPlus(">>>>>>RewardedVideoManager onUserEarnedReward callback ", this.listener));
            RewardedVideoListener rewardedVideoListener = this.listener;
            Intrinsics.checkNotNull(rewardedVideoListener);
            rewardedVideoListener.onUserEarnedReward(tagName, rewardItem);
        }
    };

    /**
     * Lifecycle callbacks that show attaches to the held ad right after calling show on it.
     */
    private final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            Activity activity = RewardedVideoManager.this.activity;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    WindowUtilsKt.setTransparentStatusBar(window);
                }
            }
            // Clears the showing flag that show set, before the listener is notified.
            AdCoordinator.INSTANCE.setAdShowing(false);
            // The dismiss is reported only when the ad was shown and a listener exists; for
            // example, a granted reward gives onAdDismissed(true) and an event with type 1, status
            // 1, step 1 and a null error code.
            if (RewardedVideoManager.this.listener != null && getRewardEarned() != null) {
                RewardedVideoListener rewardedVideoListener = RewardedVideoManager.this.listener;
                Intrinsics.checkNotNull(rewardedVideoListener);
                Boolean earned = RewardedVideoManager.this.getRewardEarned();
                Intrinsics.checkNotNull(earned);
                rewardedVideoListener.onAdDismissed(earned.booleanValue());
                logRewardEventDefault(RewardedVideoManager.this, 1, 1, Intrinsics.areEqual(RewardedVideoManager.this.getRewardEarned(), Boolean.TRUE) ? 1 : 0, null, 8, null);
            }
            Logger.INSTANCE.info(">>>>>>RewardedVideoManager onAdDismissedFullScreenContent");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Intrinsics.checkNotNullParameter(adError, "p0");
            super.onAdFailedToShowFullScreenContent(adError);
            Logger.INSTANCE.info(">>>>>>RewardedVideoManager onAdFailedToShowFullScreenContent");
            // Drops the ad that could not be shown and leaves reloading to the coordinator; the
            // event is logged with type 1, status 0, step 0 and the SDK error code, and the
            // listener is not told.
            clearRewardedAd();
            AdCoordinator.INSTANCE.retryRewardedAd();
            RewardedVideoManager.this.logRewardEvent(1, 0, 0, adError.getCode());
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            // Reset at each showing, so a reward from an earlier showing does not carry into this
            // one.
            setRewardEarned(false);
            Logger.INSTANCE.info(">>>>>>RewardedVideoManager onAdShowedFullScreenContent");
            RewardedAd ad = RewardedVideoManager.this.rewardedAd;
            Intrinsics.checkNotNull(ad);
            // When the serving mediation adapter class name starts with either of these two
            // prefixes and the coordinator limit is 2, the limit is raised to 3; any other limit
            // is left as it is.
            if (StringsKt.startsWith(ad.getResponseInfo().getMediationAdapterClassName(), "com.google.ads.mediation.adcolony.AdColonyMediationAdapter", false)
                    || StringsKt.startsWith(ad.getResponseInfo().getMediationAdapterClassName(), "com.google.ads.mediation.applovin.AppLovinMediationAdapter", false)) {
                if (AdCoordinator.INSTANCE.getLimit() == 2) {
                    AdCoordinator.INSTANCE.setLimit(3);
                }
            }
            Activity activity = RewardedVideoManager.this.activity;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    WindowUtilsKt.setDarkStatusBar(window);
                }
            }
            // A shown ad cannot be shown again, so it is dropped and a replacement is requested at
            // once; hasRewardedAd stays false until that load completes.
            clearRewardedAd();
            loadAd();
            if (RewardedVideoManager.this.listener != null) {
                RewardedVideoManager.this.listener.onAdShowed(tagName);
            }
        }
    };

    /**
     * Tells the listener the placement is finished, using the tag from the last show; does nothing
     * when no listener is set.
     */
    public final void notifyPlacementClosed() {
        RewardedVideoListener rewardedVideoListener = this.listener;
        if (rewardedVideoListener != null) {
            Intrinsics.checkNotNull(rewardedVideoListener);
            rewardedVideoListener.onAdCompleted(this.tagName);
        }
    }

    public final boolean hasRewardedAd() {
        return this.rewardedAd != null;
    }

    public final Boolean getRewardEarned() {
        return this.rewardEarned;
    }

    public final void clearRewardedAd() {
        this.rewardedAd = null;
    }

    /**
     * AdCoordinator's rewardedLoading flag marks a request in flight; both callbacks clear it.
     * Until one load succeeds, the flag is cleared first, so it does not block a new request.
     */
    public final void loadAd() {
        if (!this.loaded) {
            AdCoordinator.INSTANCE.setRewardedLoading(false);
        }
        // A request starts only when no ad is held and no request is in flight; the flag is set
        // first so a second call does not start a duplicate request.
        if (!hasRewardedAd() && !AdCoordinator.INSTANCE.isRewardedLoading()) {
            AdCoordinator.INSTANCE.setRewardedLoading(true);
            Logger.INSTANCE.info(">>>>>>RewardedVideoManager load");
            String adUnitId = MainApplication.Companion.getInstance().getString(R.string.admod_ad_rewarded_id);
            Intrinsics.checkNotNullExpressionValue(adUnitId, "MainApplication.instance\u2026ing.admod_ad_rewarded_id)");
            // Sets the ad unit id on a new monitoring builder, which is not sent here.
            MainApplication.Companion.getInstance().getTpMonitoring().newBuilder().setAdUnitId(adUnitId);
            RewardedAd.load(MainApplication.Companion.getInstance(), adUnitId, AdCoordinator.INSTANCE.buildAdRequest(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd rewardedAd) {
                    Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
                    super.onAdLoaded(rewardedAd);
                    // From now on loadAd trusts the shared loading flag instead of clearing it.
                    RewardedVideoManager.this.loaded = true;
                    RewardedVideoManager.this.rewardedAd = rewardedAd;
                    AdCoordinator.INSTANCE.setRewardedLoading(false);
                    Logger.INSTANCE.info(">>>>>>RewardedVideoManager onRewardedAdLoaded");
                    if (RewardedVideoManager.this.listener != null) {
                        RewardedVideoListener rewardedVideoListener = RewardedVideoManager.this.listener;
                        Intrinsics.checkNotNull(rewardedVideoListener);
                        rewardedVideoListener.onAdLoaded(true);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                    super.onAdFailedToLoad(loadAdError);
                    // Clears the in-flight flag and any held ad, then leaves the retry to the
                    // coordinator; the listener is not told about load failures.
                    AdCoordinator.INSTANCE.setRewardedLoading(false);
                    RewardedVideoManager.this.rewardedAd = null;
                    Logger.INSTANCE.info(">>>>>>RewardedVideoManager onAdFailedToLoad ");
                    AdCoordinator.INSTANCE.retryRewardedAd();
                }
            });
        }
    }

    /**
     * Sends one monitoring event with placement "rewarded"; errorCode may be null.
     */
    public final void logRewardEvent(int eventType, int eventStatus,  int step, Integer errorCode) {
        TpMonitoring.Builder newBuilder = MainApplication.Companion.getInstance().getTpMonitoring().newBuilder();
        newBuilder.setEventType(eventType);
        newBuilder.setEventStatus(eventStatus);
        newBuilder.setPlacement("rewarded");
        newBuilder.setStep(step);
        newBuilder.setErrorCode(errorCode);
        newBuilder.send();
    }

    public final void setListener(RewardedVideoListener rewardedVideoListener) {
        this.listener = rewardedVideoListener;
    }

    public final void setRewardEarned(Boolean rewardEarned) {
        this.rewardEarned = rewardEarned;
    }

    /**
     * Returns true only when the ad was handed to the SDK, and returns false at once, with no
     * other effect, when preferences disallow ads; the tag is stored before the ad check.
     */
    public final boolean show(Activity activity, String tagName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(tagName, "tagName");
        if (!MainApplication.Companion.getInstance().getPreferencesHelper().isAdAllowed()) {
            return false;
        }
        this.tagName = tagName;
        if (hasRewardedAd()) {
            try {
                this.activity = activity;
                // Before showing, marks an ad as showing, turns off app-open ads in preferences
                // and sets the coordinator limit to 1; the retry count is reset only after both
                // SDK calls return.
                AdCoordinator.INSTANCE.setAdShowing(true);
                MainApplication.Companion.getInstance().getPreferencesHelper().setShowAppOpenAds(false);
                AdCoordinator.INSTANCE.setLimit(1);
                RewardedAd rewardedAd = this.rewardedAd;
                Intrinsics.checkNotNull(rewardedAd);
                rewardedAd.show(activity, rewardListener);
                RewardedAd rewardedAd2 = this.rewardedAd;
                Intrinsics.checkNotNull(rewardedAd2);
                rewardedAd2.setFullScreenContentCallback(fullScreenCallback);
                AdCoordinator.INSTANCE.setRetryCount(0);
                return true;
            } catch (ClassCastException e) {
                // The error is logged and false is returned without notifying the listener.
                Logger.INSTANCE.error(e, "Error cast to Activity in Reward");
                return false;
            }
        } else {
            // No ad is ready: logs type 0, status 0, step 1 with no error code, tells the
            // listener, and asks the coordinator to reset and load.
            logRewardEventDefault(this, 0,  0, 1, null, 8, null);
            RewardedVideoListener rewardedVideoListener = this.listener;
            if (rewardedVideoListener != null) {
                Intrinsics.checkNotNull(rewardedVideoListener);
                rewardedVideoListener.onAdFailedToShow();
            }
            AdCoordinator.INSTANCE.resetAndLoad();
            return false;
        }
    }

    /**
     * Applies default arguments: when bit 8 of mask is set, errorCode becomes null, so mask 8
     * always logs no error code; obj is not used.
     */
    public static void logRewardEventDefault(RewardedVideoManager rewardedVideoManager, int eventType,int status, int step, Integer errorCode, int mask, Object obj) {
        rewardedVideoManager.logRewardEvent(eventType, status, step, (mask & 8) != 0 ? null : errorCode);
    }
}
