/*
 * Starts MainActivity under Robolectric and checks, through AdStandIn's record of shown ads, what
 * AdCoordinator shows and which callbacks follow. A RewardedVideoListener and an EventBus
 * subscriber append to heard in arrival order. startMain and idle advance the main looper so
 * posted ad work runs. AdCoordinator, AdStandIn and the preferences outlive a test, so reset runs
 * on both sides of each test and stop destroys every started activity.
 */
package app.ads

import android.os.Looper
import android.view.View
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.ui.main.MainActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdStandIn
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.rewarded.RewardItem
import event.InterAdsCloseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.TestServer
import java.time.Duration

/** The ads MainActivity runs: the rewarded gate, the interstitial on leaving a theme, the app-open ad and the banner. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Callback names in order; rewarded tests compare prefixes and interstitial tests count close
     * events.
     */
    private val heard = mutableListOf<String>()
    /**
     * Every controller startMain built, so stop can tear each one down even if a test fails
     * midway.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()
    private val prefs get() = MainApplication.instance.preferencesHelper

    private val listener = object : RewardedVideoListener {
        override fun onAdLoaded(isReady: Boolean) { heard += "loaded" }
        override fun onAdShowed(type: String) { heard += "showed $type" }
        override fun onUserEarnedReward(type: String, rewardItem: RewardItem) { heard += "reward $type" }
        override fun onAdDismissed(rewardEarned: Boolean) { heard += "dismissed $rewardEarned" }
        override fun onAdFailedToShow() { heard += "no ad" }
        override fun onAdCompleted(type: String) { heard += "gave up" }
    }

    @Subscribe
    fun onClose(event: InterAdsCloseEvent) {
        heard += "close"
    }

    /** AdCoordinator is one object for the process: each test starts and ends with no retries spent. */
    @Before
    @After
    fun reset() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        AdStandIn.reset()
        AdCoordinator.setRetryCount(0)
        AdCoordinator.setRewardedLoading(false)
    }

    @After
    fun stop() {
        // Each activity is unregistered before it is destroyed, so the process-wide EventBus holds
        // no activity from a finished test.
        started.forEach { EventBus.getDefault().unregister(it.get()); it.pause().stop().destroy() }
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Advances the main looper's clock by the given seconds, one by default, running every task
     * that falls due in that span.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** MainActivity up, with no rewarded ad loaded yet and the listener attached. */
    private fun startWithRewardedListener(): MainActivity {
        val activity = startMain().get()
        // Dropping any ad loaded during start-up makes the first loaded callback come from the
        // test's own load.
        AdCoordinator.getRewardedVideoMgr().clearRewardedAd()
        AdCoordinator.getRewardedVideoMgr().setListener(listener)
        AdStandIn.reset() // the start's app-open ad aside
        return activity
    }

    private fun startMain(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        started += controller
        // Polls until the activity has registered itself with EventBus, which stop later undoes.
        TestServer.waitUntil { EventBus.getDefault().isRegistered(controller.get()) }
        TestServer.awaitStartUp()
        idle()
        return controller
    }

    @Test
    fun rewardedAdReachesTheListenerInOrder() {
        val activity = startWithRewardedListener()
        AdCoordinator.loadRewardedAd()
        idle()
        // True only with a loaded ad; the tag given here comes back in the showed and reward
        // callbacks.
        assertTrue(AdCoordinator.showRewardedAd(activity, "MainActivity"))
        idle()
        // Only the first four entries are compared, so callbacks after the dismissal do not affect
        // the result.
        assertEquals(listOf("loaded", "showed MainActivity", "reward MainActivity", "dismissed true"), heard.take(4))
        assertEquals(listOf("RewardedAd"), AdStandIn.shownAds())
    }

    @Test
    fun failedRewardedLoadsReportThatNoAdCanBeShown() {
        val activity = startWithRewardedListener()
        AdStandIn.setFailLoads(true)
        AdCoordinator.loadRewardedAd()
        idle()
        // With every load failing, the listener hears only onAdCompleted once loading is given up.
        assertEquals(listOf("gave up"), heard)
        // Showing with nothing loaded returns false and reports onAdFailedToShow.
        assertFalse(AdCoordinator.showRewardedAd(activity, "MainActivity"))
        assertEquals(listOf("gave up", "no ad"), heard)
        assertTrue(AdStandIn.shownAds().isEmpty())
    }

    @Test
    fun interstitialOnLeavingAThemePostsTheCloseEvent() {
        startMain()
        // Cleared after start-up so the app-open ad shown there is not counted.
        AdStandIn.reset()
        EventBus.getDefault().register(this)
        prefs.supportInterAd = true
        assertTrue(AdCoordinator.tryShowInterstitial(false))
        idle()
        assertEquals(listOf("AdManagerInterstitialAd"), AdStandIn.shownAds())
        assertEquals(listOf("close"), heard)

        // Within the cooldown Back closes at once; a forced show (the preview) still gets its ad.
        assertFalse(AdCoordinator.tryShowInterstitial(false))
        assertTrue(AdCoordinator.tryShowInterstitial(true))
        idle()
        assertEquals(2, AdStandIn.shownAds().size)
        // Three close events: the first show's, the refused call's, which still closes the screen,
        // and the forced show's.
        assertEquals(3, heard.size)

        // With interstitials off, no ad, but the screen still gets its close event.
        prefs.supportInterAd = false
        assertFalse(AdCoordinator.tryShowInterstitial(true))
        idle()
        assertEquals(2, AdStandIn.shownAds().size)
        assertEquals(4, heard.size)
    }

    @Test
    fun anInterstitialThatFailsToShowPostsTheCloseEventAndIsReplaced() {
        startMain()
        AdStandIn.reset()
        EventBus.getDefault().register(this)
        prefs.supportInterAd = true
        AdStandIn.setFailShows(true)
        assertTrue(AdCoordinator.tryShowInterstitial(true))
        idle()
        assertEquals(listOf("close"), heard)
        AdStandIn.setFailShows(false)
        assertTrue(AdCoordinator.tryShowInterstitial(true))
        idle()
        // The second attempt shows an ad, so the failed one did not leave the coordinator without
        // an interstitial.
        assertEquals(listOf("AdManagerInterstitialAd"), AdStandIn.shownAds())
        assertEquals(listOf("close", "close"), heard)
    }

    @Test
    fun appOpenAdShowsAtTheStartAndOnReturnOnlyWhileItsPreferencesAllow() {
        val controller = startMain()
        assertEquals(listOf("AppOpenAd"), AdStandIn.shownAds())
        AdCoordinator.getAppOpenManager()
        prefs.isShowAppOpenAds = true
        idle()
        AdStandIn.reset()
        // Pausing, stopping and restarting brings the activity back to the foreground, when an
        // app-open ad may show.
        controller.pause().stop().restart().start().resume()
        idle()
        assertEquals(listOf("AppOpenAd"), AdStandIn.shownAds())

        // MainActivity turns the ad off once shown; with support off it stays off too.
        assertFalse(prefs.isShowAppOpenAds)
        controller.pause().stop().restart().start().resume()
        idle()
        prefs.isShowAppOpenAds = true
        prefs.supportAppOpenAds = false
        AdCoordinator.showAppOpenAd()
        idle()
        // Still only the ad from the first return: neither the second return, with
        // isShowAppOpenAds off, nor the direct call, with supportAppOpenAds off, showed one.
        assertEquals(1, AdStandIn.shownAds().size)
    }

    @Test
    fun bannerLoadsOnlyWhileItsPreferenceAllows() {
        // Set before startMain because the activity reads it while starting.
        prefs.supportAdaptiveBanner = false
        val off = startMain().get().findViewById<AdManagerAdView>(R.id.adView)
        assertEquals(View.GONE, off.visibility)
        assertEquals(0, off.childCount)

        prefs.supportAdaptiveBanner = true
        val on = startMain().get().findViewById<AdManagerAdView>(R.id.adView)
        assertEquals(View.VISIBLE, on.visibility)
        assertEquals(1, on.childCount)
    }

    @Test
    fun adRequestsCapTheRatingUnlessTheCountrysRatingApplies() {
        // Reads the content-rating cap carried in the AdMob network extras of a freshly built
        // request.
        fun rating() = AdCoordinator.buildAdRequest().getNetworkExtrasBundle(AdMobAdapter::class.java)!!.getString("max_ad_content_rating")
        assertEquals("PG", rating())
        prefs.isRunContentRatingT = true
        prefs.countryContentRating = "T"
        // With the country rating switched on, the country's rating replaces the default PG cap.
        assertEquals("T", rating())
    }
}
