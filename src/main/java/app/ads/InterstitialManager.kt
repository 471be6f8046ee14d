/*
 * Loads one interstitial ad at a time through Google Mobile Ads, shows it on request, and tells
 * the rest of the app through EventBus when the waiting flow may go on. tryShow is the entry
 * point: it checks preferences and the cooldown, then posts showAdOnMainThread to the main looper,
 * which runs showIfAvailable and then showPrepareAd. When an ad appears, the full-screen callback
 * drops it and requests the next one, and when the ad is dismissed it starts a cooldown. While the
 * cooldown runs, tryShow posts the event at once instead of showing. AdCoordinator is told when a
 * load is in flight and when an ad is on screen, and the companion keeps the last built instance
 * for getInstance.
 */
package app.ads

import android.app.Activity
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import event.InterAdsCloseEvent as InterstitialEvent
import app.util.setDarkStatusBar
import app.util.setTransparentStatusBar
import logging.Logger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class InterstitialManager(activity: Activity)
{
    private var adLoaded = false
    private var adValidated = false
    /**
     * Set true when a CooldownTimer is built, and false when it finishes or when tryShow gets
     * isUpClicked. While it is true, tryShow skips showing.
     */
    private var inCooldown = false
    /**
     * Value carried by every InterstitialEvent. tryShow stores the caller's eventFlag here, so
     * events posted later from the ad callbacks carry it too.
     */
    private var pendingFlag = true
    private var handler: Handler? = null
    private var cooldownTimer: CountDownTimer? = null
    private var interstitialAd: AdManagerInterstitialAd? = null
    /**
     * Held only through a WeakReference, so the manager does not keep the activity from being
     * collected.
     */
    private val activityWeakRef: WeakReference<Activity> = WeakReference(activity)

    init {
        // Every construction replaces the companion's INSTANCE, direct calls to create included,
        // so getInstance returns the most recently built manager.
        INSTANCE = this
    }

    /**
     * Created lazily and bound to the main looper, so show attempts run on the UI thread whatever
     * thread calls tryShow.
     */
    private fun getHandler(): Handler {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        return handler!!
    }

    private fun loadAd() {
        try {
            // If the activity has been collected, nothing is requested and the coordinator is not
            // paused.
            val activity = activityWeakRef.get() ?: return
            // The coordinator is paused while the request is in flight. The failure path also asks
            // for a retry.
            AdCoordinator.setPaused(true)
            AdManagerInterstitialAd.load(
                activity,
                activity.getString(R.string.admod_ad_inter_id),
                AdManagerAdRequest.Builder().build(),
                object : AdManagerInterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: AdManagerInterstitialAd) {
                        super.onAdLoaded(ad)
                        Logger.debug(">>>>>>" + "Interstitial onAdLoaded ")
                        adLoaded = true
                        interstitialAd = ad
                        AdCoordinator.setPaused(false)
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                        interstitialAd = null
                        Logger.debug(">>>>>>" + "Interstitial onAdFailedToLoad")
                        AdCoordinator.setPaused(false)
                        AdCoordinator.retryLoad()
                    }
                })
        } catch (e: Exception) {
            Logger.error("error initInterAdmob: " + e.message)
        }
    }

    /**
     * adValidated becomes true only when the stored config equals "admob_validate" ignoring case,
     * so "ADMOB_VALIDATE" counts too. An ad is then requested if none is held.
     */
    fun updateValidation() {
        adValidated = "admob_validate".equals(
            MainApplication.instance.preferencesHelper.admobValidateConfig(),
            ignoreCase = true
        )
        ensureAdLoaded()
    }

    private fun ensureAdLoaded() {
        try {
            // The check is on the stored ad only, so no request is made while an ad is held.
            if (interstitialAd == null) {
                loadAd()
            }
        } catch (er: Exception) {
            interstitialAd = null
        }
    }

    /**
     * Goes by the stored ad rather than adLoaded, so it turns false as soon as a shown or failed
     * ad is dropped.
     */
    fun isLoaded(): Boolean {
        return interstitialAd != null
    }

    /**
     * Identity comparison that returns false once the held activity is collected. A caller can use
     * it to tell whether the shared manager is bound to its own activity.
     */
    fun isFor(activity: Activity): Boolean = activityWeakRef.get() === activity

    /**
     * Returns true when a show attempt was queued, not when an ad was shown; the outcome arrives
     * later as an InterstitialEvent. When showing is not allowed or a cooldown runs, the event is
     * posted at once and false is returned. For example, isUpClicked true during a cooldown clears
     * it, so the call goes on to queue a show.
     */
    @Synchronized
    fun tryShow(isUpClicked: Boolean, eventFlag: Boolean): Boolean {
        if (isUpClicked) {
            inCooldown = false
        }
        pendingFlag = eventFlag
        if (MainApplication.instance.preferencesHelper.canShowInterstitialAd())
        {
            if (inCooldown) {
                postEvent()
                return false
            }

            getHandler().post {
                showAdOnMainThread(this)
            }
            return true
        } else {
            postEvent()
            return false
        }
    }

    /**
     * Returns true when the waiting flow is handled here: either the ad was shown, or the show
     * threw or no ad was ready and shouldContinueWithoutAd let the event be posted now. With no
     * ready ad it also records a zero show and resets the coordinator's load attempts.
     */
    private fun showPrepareAd(): Boolean {
        var shown = false
        if (isLoaded()) {
            try {
                AdCoordinator.setAdShowing(true)
                val loadedInterstitial = interstitialAd!!
                activityWeakRef.get()?.let {
                    loadedInterstitial.show(it)
                }

                loadedInterstitial.setFullScreenContentCallback(fullScreenCallback)
                shown = true
                return shown
            } catch (er: Exception) {
                // A show that throws drops the ad, so isLoaded is false on the next call.
                interstitialAd = null
                if (MainApplication.instance.preferencesHelper.shouldContinueWithoutAd()) {
                    AdCoordinator.resetLoadAttempts()
                    shown = true
                    postEvent()
                }

                return shown
            }
        } else {
            MainApplication.instance.tpMonitoring.trackAdShow(
                MainApplication.instance.getString(R.string.admod_ad_inter_id),
                "inter",
                0,
                0
            )
            AdCoordinator.resetLoadAttempts()
            if (MainApplication.instance.preferencesHelper.shouldContinueWithoutAd()) {
                shown = true
                postEvent()
            }
        }

        return shown
    }

    @Synchronized
    private fun showIfAvailable() {
        // When nothing was handled and the config is not validated, the event is posted so the
        // caller does not wait. When it is validated, a false result posts nothing here.
        val shown = showPrepareAd()
        if (!shown && !adValidated) {
            postEvent()
        }
    }

    private fun postEvent() {
        EventBus.getDefault().post(InterstitialEvent(pendingFlag))
    }

    private fun showAdOnMainThread(manager: InterstitialManager) {
        try {
            if (MainApplication.instance.preferencesHelper.isInterstitialEnabled()) {
                manager.showIfAvailable()
            }
        } catch (e: java.lang.Exception) {
            Logger.logException(e, "error: showInterstitialAd")
        }
    }

    /**
     * Shared by every ad this manager shows. It ends each show, on dismissal or on failure, by
     * posting the InterstitialEvent and clearing the coordinator's showing state.
     */
    private val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent()
            activityWeakRef.get()!!.window?.setTransparentStatusBar()
            // The cooldown starts only on dismissal, so after a failed show tryShow can try again
            // at once.
            startCooldown()
            postEvent()
            Logger.debug(">>>>>>" + "Interstitial onAdDismissedFullScreenContent")
            AdCoordinator.setAdShowing(false)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            super.onAdFailedToShowFullScreenContent(adError)
            Logger.debug(">>>>>>" + "Interstitial onAdFailedToShowFullScreenContent")
            MainApplication.instance.tpMonitoring.trackAdShowError(
                MainApplication.instance.getString(R.string.admod_ad_inter_id),
                "inter",
                1,
                0,
                adError.code
            )
            // The broken ad is dropped and a new one requested, and the waiting flow resumes.
            interstitialAd = null
            AdCoordinator.setAdShowing(false)
            ensureAdLoaded()
            postEvent()
        }

        override fun onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent()
            Logger.debug(">>>>>>" + "Interstitial onAdShowedFullScreenContent")
            activityWeakRef.get()!!.window?.setDarkStatusBar()
            // An interstitial is shown only once, so it is dropped as soon as it appears and the
            // next one is requested while this one is still on screen.
            interstitialAd = null
            ensureAdLoaded()
            MainApplication.instance.tpMonitoring.trackAdShow(
                activityWeakRef.get()!!.getString(R.string.admod_ad_inter_id),
                "inter",
                1,
                1
            )
        }
    }

    fun startCooldown() {
        // For example, 30 seconds gives a 30000 ms timer that ticks every 3000 ms. onTick does
        // nothing, so only the finish matters. Zero or negative seconds start no cooldown and
        // leave the current state as it is.
        val seconds = MainApplication.instance.preferencesHelper.interstitialCooldownSeconds()
        if (seconds <= 0L) return
        val durationMillis = seconds * 1000L
        // A timer left from an earlier cooldown is cancelled, so it cannot end this one early.
        cooldownTimer?.cancel()
        cooldownTimer = CooldownTimer(durationMillis, durationMillis / 10).start()
    }

    /**
     * Inner so it can set the manager's inCooldown. The flag goes up when the timer is
     * constructed, before start is called.
     */
    private inner class CooldownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        init {
            inCooldown = true
        }

        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            inCooldown = false
        }
    }

    companion object {
        private var INSTANCE: InterstitialManager? = null

        /**
         * Double-checked under the class lock. The activity argument is used only when no instance
         * exists, so a later call with another activity gets the manager bound to the first one,
         * which isFor can detect.
         */
        fun getInstance(activity: Activity): InterstitialManager {

            if (INSTANCE == null) {
                synchronized(InterstitialManager::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = create(activity)
                    }
                }
            }
            return INSTANCE!!
        }

        fun create(context: Activity): InterstitialManager {
            return InterstitialManager(context)
        }
    }

}
