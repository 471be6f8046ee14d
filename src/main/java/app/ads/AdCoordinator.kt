/*
 * Keeps process-wide ad state in one singleton and coordinates rewarded, interstitial, app-open
 * and native ads through it. Rewarded loads are capped by retryCount, interstitial refreshes by
 * loadAttempts and app-open loads by showCount. When one path gives up it hands off to another:
 * retryLoad falls through to loadRewardedAd after two interstitial attempts, and retryShowAppOpen
 * falls through to scheduleTimeout. When the timeout fires, it restarts the interstitial and
 * rewarded paths and clears canAutoShow. Native ads come from loadNativeAd, and bindNativeAdViews
 * must wire a view's slots before renderNativeAd fills them.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.ads.AppOpenAdManager
import com.dalmero.screen.colorcall.application.MainApplication
import com.google.android.gms.ads.nativead.NativeAdView
import app.navigation.BaseActivity
import logging.Logger

object AdCoordinator {
    /**
     * These setters let other classes drive the flags and counters the retry methods check. For
     * example, setting retryCount to 3 blocks rewarded loads until resetAndLoad zeroes it, and a
     * showCount of 2 or more sends retryShowAppOpen straight to scheduleTimeout.
     */
    fun setAdsInitialized(value: Boolean) {
        adsInitialized = value
    }

    fun setPaused(value: Boolean) {
        paused = value
    }

    fun setAdShowing(value: Boolean) {
        adShowing = value
    }

    fun setShowCount(value: Int) {
        showCount = value
    }

    fun setSuppressed(value: Boolean) {
        suppressed = value
    }

    fun setRewardedLoading(value: Boolean) {
        rewardedLoading = value
    }

    fun setRetryCount(value: Int) {
        retryCount = value
    }

    fun setLimit(value: Int) {
        limit = value
    }

    fun isAdsInitialized(): Boolean = adsInitialized

    fun getLimit(): Int = limit

    fun isAdShowing(): Boolean = adShowing

    fun isSuppressed(): Boolean = suppressed

    fun isRewardedLoading(): Boolean = rewardedLoading

    /**
     * Starts true and is cleared by onTimeout; nothing in this object sets it back, so after the
     * first timeout scheduleTimeout never posts again.
     */
    private var canAutoShow: Boolean = true

    /**
     * Created by scheduleTimeout with the no-argument Handler constructor, so it runs on the
     * looper of the thread that scheduled it.
     */
    private var handler: Handler? = null

    /**
     * Read from preferences on each access, so every buildAdRequest call, including native
     * retries, sees the current value.
     */
    private val contentRating: String get() = MainApplication.instance.preferencesHelper.countryContentRating

    /**
     * Kept as one Runnable instance so that removeCallbacks in cancelTimeout matches the task that
     * was posted.
     */
    private val timeoutTask = Runnable { onTimeout() }

    /**
     * Runs only when no rewarded ad is held; retryCount goes back to 0, giving loadRewardedAd a
     * fresh budget of 3 loads.
     */
    fun resetAndLoad() {
        if (!getRewardedVideoMgr().hasRewardedAd()) {
            retryCount = 0
            loadRewardedAd()
        }
    }

    fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
        renderNativeAd(nativeAd, adView)
    }

    /**
     * Clears canAutoShow, then goes through cancelTimeout to restart interstitial attempts and the
     * rewarded budget.
     */
    private fun onTimeout() {
        canAutoShow = false
        cancelTimeout()
    }

    fun showRewardedAd(activity: BaseActivity<*, *>, tagName: String): Boolean {
        return getRewardedVideoMgr().show(activity, tagName)
    }

    /**
     * Order of steps: resetLoadAttempts zeroes loadAttempts and makes one interstitial attempt,
     * resetAndLoad may start a rewarded load, and then the posted timeout is dropped.
     */
    fun cancelTimeout() {
        resetLoadAttempts()
        resetAndLoad()
        handler?.removeCallbacks(timeoutTask)
    }

    /**
     * With ratings restricted, the cap is always PG. Otherwise the stored country rating is used
     * only if it is non-empty; an empty one leaves max_ad_content_rating out of the extras
     * entirely.
     */
    fun buildAdRequest(): AdManagerAdRequest {
        val extras = Bundle()

        if (!MainApplication.instance.preferencesHelper.isRatingUnrestricted()) {
            extras.putString("max_ad_content_rating", "PG")
        } else if (contentRating.length > 0) {
            extras.putString("max_ad_content_rating", contentRating)
        }

        val builder = AdManagerAdRequest.Builder()
        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        return builder.build()
    }

    /**
     * Example: a view not yet laid out has width 0, so a 1080 px screen width is used instead; at
     * density 2.75 that is 392.7 dp, truncated to 392 for the adaptive banner.
     */
    fun getAdSize(activity: BaseActivity<*, *>, viewBannerCustom: View): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = viewBannerCustom.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val widthDp = adWidthPixels / density
        val adWidth = widthDp.toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }

    fun loadRewardedAd() {
        // At most 3 loads run until resetAndLoad zeroes retryCount. Nothing loads while a video is
        // already loaded or a rewarded load is in flight.
        if (retryCount < 3 && !getRewardedVideoMgr().hasRewardedAd() && !rewardedLoading) {
            retryCount++
            getRewardedVideoMgr().loadAd()
        }
    }

    fun tryShowInterstitial(force: Boolean, wait: Boolean = true): Boolean {
        if (interstitialManager != null) {
            return getInterstitialManager().tryShow(force, wait)
        }
        // With no manager, retryInterstitialLoad returns at once, so this call only zeroes
        // loadAttempts.
        resetLoadAttempts()
        return false
    }

    fun showAppOpenAd() {
        AppOpenAdManager.getInstance().showAd()
    }

    fun getAppOpenManager(): AppOpenAdManager {
        // Every call counts toward the limit of 2 in retryShowAppOpen, including the call from
        // retryRewardedAd.
        showCount++
        return AppOpenAdManager.getInstance()
    }

    /**
     * Below 3 loads it tries another rewarded load. Once the budget is spent, it tells the
     * rewarded manager the placement closed and counts one app-open use through getAppOpenManager,
     * whose return value is discarded.
     */
    fun retryRewardedAd() {
        if (retryCount < 3) {
            loadRewardedAd()
        } else {
            getRewardedVideoMgr().notifyPlacementClosed()
            getAppOpenManager()
        }
    }

    fun loadNativeAd(
        context: Context,
        onLoaded: ((NativeAd?) -> Unit)?
    ) {
        Logger.log(">>>>>>NativeAd load")
        val builder = AdLoader.Builder(
            context,
            context.getString(R.string.admod_ad_native_id)
        )
        // Runs for each successful load, including one that comes from a retry.
        builder.forNativeAd { nativeAd ->
            onLoaded?.invoke(nativeAd)
        }

        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).setMediaAspectRatio(
                NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT
            ).build()
        // The attempts field belongs to this listener, so it is counted per loadNativeAd call: the
        // first request plus up to 2 retries, with the third failure invoking onLoaded with null.
        val adListener = object : AdListener() {

            private var attempts: Int = 0

            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                Logger.log(">>>>>>>>>>>NativeAd load native failed: " + adError.code)
                if (this.attempts < 2) {
                    this.attempts++
                    val adLoader = builder.build()
                    adLoader.loadAd(buildAdRequest())
                } else {
                    onLoaded?.invoke(null)
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Logger.log(">>>>>>>>>>>NativeAd load detail native ad success")
            }
        }
        val adLoader = builder.withNativeAdOptions(adOptions).withAdListener(adListener).build()
        adLoader.loadAd(buildAdRequest())
    }

    fun resetLoadAttempts() {
        loadAttempts = 0
        retryInterstitialLoad()
    }

    /**
     * Allows up to 2 interstitial attempts; after that the request falls through to a rewarded
     * load.
     */
    fun retryLoad() {
        if (loadAttempts < 2) {
            retryInterstitialLoad()
        } else {
            loadRewardedAd()
        }
    }

    /**
     * Does nothing until getOrCreateInterstitialManager has run. It is also blocked while paused
     * and after 2 attempts.
     */
    fun retryInterstitialLoad() {
        if (interstitialManager != null) {
            if (loadAttempts < 2 && !paused) {
                loadAttempts++
                getInterstitialManager().updateValidation()
            }
        }
    }

    /**
     * showCount is shared with getAppOpenManager, so loads stop after 2 counted uses in total.
     * From then on, each call only schedules the timeout.
     */
    fun retryShowAppOpen() {
        if (showCount < 2) {
            showCount++
            AppOpenAdManager.getInstance().loadAd()
        } else {
            scheduleTimeout()
        }
    }

    /**
     * Nothing is posted once canAutoShow is false or an interstitial is already loaded; otherwise
     * onTimeout runs after 10000 ms.
     */
    fun scheduleTimeout() {
        if (canAutoShow && !isInterstitialReady()) {
            handler = Handler()
            handler!!.postDelayed(timeoutTask, 10000)
        }
    }

    /**
     * Without a media view, the method returns right after setMediaView and leaves the other slots
     * unset; renderNativeAd on such a view also returns early at the same point.
     */
    fun bindNativeAdViews(adView: NativeAdView) {
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.setMediaView(mediaView)
        mediaView ?: return
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
    }

    /**
     * Returns the held manager when its isFor returns true for this activity; otherwise it creates
     * a new one.
     */
    fun getOrCreateInterstitialManager(activity: BaseActivity<*, *>): InterstitialManager? {
        if (interstitialManager?.isFor(activity) != true) {
            // A new activity (the app started again in the same process) gets a manager of its own,
            // which has made no attempt and has no request in flight yet.
            interstitialManager = InterstitialManager.create(activity)
            loadAttempts = 0
            paused = false
        }
        return interstitialManager
    }

    /**
     * Created lazily on first use and kept in this object from then on.
     */
    fun getRewardedVideoMgr(): RewardedVideoManager {
        if (rewardedVideoMgr == null) {
            rewardedVideoMgr = RewardedVideoManager()
        }
        return rewardedVideoMgr!!
    }

    /**
     * False when no manager exists yet, so scheduleTimeout can still post before any interstitial
     * setup.
     */
    private fun isInterstitialReady(): Boolean {
        return interstitialManager != null && getInterstitialManager().isLoaded()
    }

    private fun getInterstitialManager(): InterstitialManager {
        return interstitialManager!!
    }

    /**
     * Each optional asset either fills its slot and shows it, or hides the slot with GONE. The
     * headline, call-to-action, icon, rating and advertiser slots must already be set by
     * bindNativeAdViews, or the non-null casts throw.
     */
    fun renderNativeAd(nativeAd: NativeAd, adView: NativeAdView) {
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.setMediaView(mediaView)
        mediaView ?: return
        (adView.getHeadlineView() as TextView).text = nativeAd.headline
        if (nativeAd.callToAction == null) {
            adView.getCallToActionView()!!.visibility = View.GONE
        } else {
            adView.getCallToActionView()!!.visibility = View.VISIBLE
            (adView.getCallToActionView() as TextView).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            adView.getIconView()!!.visibility = View.GONE
        } else {
            val iconView = adView.getIconView() as ImageView
            iconView.setImageDrawable(nativeAd.icon!!.drawable)
            iconView.visibility = View.VISIBLE
        }
        if (nativeAd.starRating == null) {
            adView.getStarRatingView()!!.visibility = View.GONE
        } else {
            val ratingBar = adView.getStarRatingView() as RatingBar
            ratingBar.rating = nativeAd.starRating!!.toFloat()
            ratingBar.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.getAdvertiserView()!!.visibility = View.GONE
        } else {
            (adView.getAdvertiserView() as TextView).text = nativeAd.advertiser
            adView.getAdvertiserView()!!.visibility = View.VISIBLE
        }
        adView.setNativeAd(nativeAd)
        val videoController = nativeAd.mediaContent!!.videoController
        // The minimum media height is 120 px when there is video content and 100 px otherwise.
        if (videoController.hasVideoContent()) {
            adView.getMediaView()!!.minimumHeight = 120
            videoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
            }
        } else {
            adView.getMediaView()!!.minimumHeight = 100
        }
    }

    /**
     * Created lazily by getRewardedVideoMgr.
     */
    private var rewardedVideoMgr: RewardedVideoManager? = null

    /**
     * Holds at most one manager, tied to the activity it was created for and replaced in
     * getOrCreateInterstitialManager.
     */
    private var interstitialManager: InterstitialManager? = null

    /**
     * Counts interstitial refresh attempts, capped at 2; resetLoadAttempts or a new manager zeroes
     * it.
     */
    private var loadAttempts: Int = 0

    /**
     * Counts rewarded loads started since the last reset, capped at 3.
     */
    private var retryCount: Int = 0

    /**
     * Counts app-open loads plus getAppOpenManager calls; only setShowCount can lower it.
     */
    private var showCount: Int = 0

    /**
     * Blocks retryInterstitialLoad while true; cleared when a new manager is created.
     */
    private var paused: Boolean = false

    /**
     * Changed only through setRewardedLoading; while true, loadRewardedAd starts nothing.
     */
    private var rewardedLoading: Boolean = false

    /**
     * suppressed, adsInitialized, limit and adShowing are only stored here and read through the
     * accessors above; no other logic in this object checks them.
     */
    private var suppressed: Boolean = false

    private var adsInitialized: Boolean = false

    private var limit: Int = 0

    private var adShowing: Boolean = false
}
