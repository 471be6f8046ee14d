/*
 * A singleton that registers for activity lifecycle callbacks to track the activity in front, and
 * cycles one app-open ad. It loads an ad when none is held or loading, shows it over
 * currentActivity, drops the reference once it is on screen, and loads again after dismissal or a
 * failed show. The loading and showing flags stop loads and shows from overlapping.
 */
package com.dalmero.screen.colorcall.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AdCoordinator
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Keeps one app-open ad loaded and shows it over the activity in front when the preferences
 * allow it. Starts loading when it is created.
 */
class AppOpenAdManager private constructor(private val application: MainApplication) :
    Application.ActivityLifecycleCallbacks {
    /**
     * Null until a load succeeds, and null again once the ad is on screen or fails to show.
     */
    private var appOpenAd: AppOpenAd? = null
    private var loading = false
    private var showing = false
    /**
     * Set on start and on resume, and cleared only when that same activity is destroyed.
     */
    private var currentActivity: Activity? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
        loadAd()
    }

    fun loadAd() {
        // Skips the request while one is running or an ad is already held, so repeated calls start
        // at most one load.
        if (loading || appOpenAd != null) return
        loading = true
        AppOpenAd.load(
            application,
            application.getString(R.string.admod_ad_open_id),
            AdCoordinator.buildAdRequest(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    loading = false
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // A failed load leaves appOpenAd null, so the next showAd starts a new
                    // request.
                    loading = false
                }
            })
    }

    /** Shows the loaded ad; without one it loads the next. */
    fun showAd() {
        val preferences = application.preferencesHelper
        // Both preference flags must be true; otherwise the call returns without showing or
        // loading.
        if (showing || !preferences.supportAppOpenAds || !preferences.isShowAppOpenAds) return
        val ad = appOpenAd
        val activity = currentActivity
        // With no ad or no activity in front, this call only starts a load, and a later showAd can
        // show the result.
        if (ad == null || activity == null) {
            loadAd()
            return
        }
        // Set before show so that a second showAd returns at once until the ad is dismissed or
        // fails.
        showing = true
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // Cleared once the ad is on screen, so the loadAd after dismissal is not blocked
                // by the used ad.
                appOpenAd = null
            }

            override fun onAdDismissedFullScreenContent() {
                showing = false
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                showing = false
                appOpenAd = null
                loadAd()
            }
        })
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps the front activity when some other activity is destroyed.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * Tied to the application it was built with.
         */
        private var instance: AppOpenAdManager? = null

        /** One manager for the running application. */
        @JvmStatic
        @Synchronized
        fun getInstance(): AppOpenAdManager {
            val application = MainApplication.instance
            // A different MainApplication object gets a new manager, which registers on that
            // application and loads its own ad; @Synchronized stops two threads from both creating
            // one.
            if (instance?.application !== application) instance = AppOpenAdManager(application)
            return instance!!
        }
    }
}
