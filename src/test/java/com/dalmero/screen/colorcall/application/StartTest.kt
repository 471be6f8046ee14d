/*
 * Drives the app through MainActivity against the shared test server. The activity should get the
 * same injected session and preferences as the application, and the splash should give way to a
 * home grid with the server's themes. A tapped theme should open its detail, with an interstitial
 * shown on back, and the menu button should lead through the left menu to the saved themes. Each
 * test builds a fresh activity in launch and tears it down in close. homeGrid is the shared wait
 * for the splash to leave and the grid to fill.
 */
package com.dalmero.screen.colorcall.application

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractLeftMenuBinding
import app.home.HomeFragment
import app.leftmenu.LeftMenuFragment
import app.settings.AppConfig
import app.videocall.adapter.VideoCallGridAdapter
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.ui.main.MainActivity
import com.google.android.gms.ads.AdStandIn
import detail.DetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import profile.ProfileFragment
import splash.SplashFragment
import stubserver.TestServer
import stubserver.TestServer.runUntil

/** The app as its host starts it: the real application, its component and the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val running = TestServer.Running()
        private val server get() = running.server
    }

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val fragments get() = activity.supportFragmentManager.fragments

    @Before
    fun launch() {
        // Android's runtime always has a default handler, which the app's crash handler wraps.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        // Reset before each launch, because the detail test expects exactly the ads shown during
        // that one test.
        AdStandIn.reset()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
    }


    /**
     * single() fails if the home fragment is missing or present twice.
     */
    private fun home() = fragments.filterIsInstance<HomeFragment>().single().requireView()

    private fun homeGrid(): RecyclerView {
        runUntil { fragments.none { it is SplashFragment } }
        val grid = home().findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for more than one item and more than one child, because position 0 is not a theme
        // (the first test drops it), so at least one theme must be bound.
        runUntil { grid.adapter!!.itemCount > 1 && grid.childCount > 1 }
        return grid
    }

    @Test
    fun startInjectsLoadsTheConfigAndShowsTheServersThemesAfterTheSplash() {
        val app = MainApplication.instance
        assertSame(app.appSessionMng, activity.appSessionMng)
        assertSame(app.preferencesHelper, activity.preferences)
        assertTrue(fragments.any { it is SplashFragment })
        val grid = homeGrid()
        assertEquals(true, app.appSessionMng.remoteConfigLoaded.value)
        assertEquals(server.baseUrl + "/colorcallstorage/", AppConfig.defaultUrl)
        // The leading non-theme entry is dropped, leaving the server's ids in order.
        val themes = (grid.adapter as VideoCallGridAdapter).videoCalls!!.drop(1).map { it.id }
        assertEquals(listOf("101", "102", "201"), themes)
    }

    @Test
    fun aThemeOpensItsDetailAndBackThereShowsTheInterstitialThenClosesIt() {
        // Position 1 is the first theme, just past the leading entry.
        homeGrid().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        runUntil { fragments.any { it is DetailFragment } }
        activity.onBackPressed()
        runUntil { fragments.none { it is DetailFragment } }
        // The app-open ad from startup comes first, then the interstitial shown on leaving the
        // detail.
        assertEquals(listOf("AppOpenAd", "AdManagerInterstitialAd"), AdStandIn.shownAds())
    }

    @Test
    fun theMenuButtonOpensTheLeftMenuWhoseMyThemesRowOpensTheSavedThemes() {
        homeGrid()
        home().findViewById<View>(R.id.imgMenu).performClick()
        runUntil { fragments.any { it is LeftMenuFragment } }
        val menu = fragments.filterIsInstance<LeftMenuFragment>().single()
        (menu.viewDataBinding as AbstractLeftMenuBinding).layoutMenuMid.performClick()
        runUntil { fragments.any { it is ProfileFragment } }
        assertTrue(fragments.none { it is LeftMenuFragment })
    }
}
