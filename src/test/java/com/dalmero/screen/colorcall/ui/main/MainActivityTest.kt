/*
 * Starts MainActivity for each test, waits until it subscribes to the EventBus and runs the looper
 * past the splash, then posts dialog results and ad-gate answers or presses Back, and checks the
 * fragment, toast, permission request or finish that follows. The activity is the subscriber, so
 * stop() both finishes and unregisters it, leaving the next test's activity as the only receiver.
 * State is read from the activity's fragment list; many screens open asynchronously, so most
 * checks poll with TestServer.waitUntil rather than idling once.
 */
package com.dalmero.screen.colorcall.ui.main

import android.Manifest
import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.util.FragmentUtilsKt
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.injection.SingletonComponentBase
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.service.PhoneStateReceiver
import kotlinx.coroutines.runBlocking
import androidx.fragment.app.Fragment
import app.crop.UCrop
import app.hilt.AppScreens
import app.leftmenu.LeftMenuFragment
import app.ui.PhotoPickerFragment
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.ui.dialog.FeedbackDialog
import com.dalmero.screen.colorcall.ui.dialog.FeedbackThankYouDialog
import com.dalmero.screen.colorcall.ui.dialog.InviteFeedbackDialog
import com.dalmero.screen.colorcall.ui.dialog.InviteRewardedDialog
import com.dalmero.screen.colorcall.ui.dialog.WatchAdsConfirmDialog
import com.google.android.gms.ads.AdStandIn
import crop.CropFragment
import detail.DetailFragment
import event.ConfirmAdEvent
import event.DetailsClickEvent
import event.DialogResultEvent
import exit.ExitAppDialogFragment
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import profile.ProfileFragment
import stubserver.TestServer
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** MainActivity's rules: which handler each dialog result reaches, and what Back does on each top screen. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Static class rule, applied once around all tests of the class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val running = TestServer.Running()
    }

    private lateinit var activity: MainActivity
    /**
     * A getter, so each read returns the current fragment list of the current activity.
     */
    private val fragments get() = activity.supportFragmentManager.fragments

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The activity subscribes once its initializer ran; the splash leaves after about 4 s.
        TestServer.waitUntil { EventBus.getDefault().isRegistered(activity) }
        // Advancing the looper clock by 5 s, past the splash's delay, runs its delayed tasks
        // without real sleeping.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    @After
    fun stop() {
        activity.finish()
        // An explicit unregister keeps this activity from receiving events that later tests post
        // on the shared default bus.
        EventBus.getDefault().unregister(activity)
    }

    /**
     * Posts on the test thread, which is the main thread under Robolectric, then idles so
     * transactions and toasts queued by the handler complete.
     */
    private fun post(event: Any) {
        EventBus.getDefault().post(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * reified T allows the is-check inside the lambda at runtime.
     */
    private inline fun <reified T : Fragment> shown() = fragments.any { it is T }

    @Test
    fun anActivityRecreatedBeforeItsInitializerRanLeavesOnlyTheNewOneSubscribed() {
        // A busy IO pool holds both initializers back until the first activity is gone.
        val release = CountDownLatch(1)
        // Dispatchers.IO allows 64 threads by default, so once all 64 blocking tasks have counted
        // down, any new IO work has to wait in the queue.
        val busy = CountDownLatch(64)
        repeat(64) { CoroutineScope(Dispatchers.IO).launch { busy.countDown(); release.await() } }
        // Blocks until all 64 tasks run, so the pool is full before the activity starts.
        busy.await()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = controller.get()
        // Destroys the first activity while its initializer is still queued and builds a second
        // one.
        controller.recreate()
        // Frees the pool so both queued initializers run; only the current activity should end up
        // registered.
        release.countDown()
        TestServer.waitUntil { EventBus.getDefault().isRegistered(controller.get()) }
        assertFalse(EventBus.getDefault().isRegistered(first))
        // Ends the recreated activity's lifecycle, since stop() only handles the field activity.
        controller.pause().stop().destroy()
    }

    /** Records the animator that each of its transactions gives it. */
    class Probe : Fragment() {
        /**
         * Each nextAnim handed to onCreateAnimator, in order; returning null runs no animator, so
         * transactions complete at once.
         */
        val animators = mutableListOf<Int>()

        /**
         * Its view carries the menuContainer id, so an inner fragment can be placed inside this
         * Probe by that id.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) =
            FrameLayout(inflater.context).apply { id = R.id.menuContainer }

        override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
            animators += nextAnim
            return null
        }
    }

    @Test
    fun screensOpenWithTheirAnimations() {
        val screen = Probe()
        activity.showFragment(screen, R.id.main_container, 2, true)
        shadowOf(Looper.getMainLooper()).idle()
        val inner = Probe()
        // Nests inner inside screen, passing enter, exit, pop-enter and pop-exit animators in that
        // order.
        FragmentUtilsKt.replaceOrAddFragment(screen, inner, R.id.menuContainer, 2, false, null,
            R.animator.slide_in_right, R.animator.slide_out_left, R.animator.slide_in_left, R.animator.slide_out_right)
        shadowOf(Looper.getMainLooper()).idle()
        // screen's single entry comes from its own opening by showFragment, and the nested
        // transaction adds nothing to it; inner records the enter animator slide_in_right.
        assertEquals(listOf(R.animator.slide_in_left), screen.animators)
        assertEquals(listOf(R.animator.slide_in_right), inner.animators)
    }

    @Test
    fun storagePromptAsksForThePermissionOrTellsItWasRefused() {
        // A refusal shows the permission_reject toast and requests nothing.
        post(DialogResultEvent(1009, false))
        assertEquals(activity.getString(R.string.permission_reject), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).lastRequestedPermission)

        post(DialogResultEvent(1009, true))
        // Acceptance requests READ_MEDIA_IMAGES with request code 115.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(115, request.requestCode)
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
    }

    @Test
    fun feedbackResultsOpenTheNextDialogOfTheChain() {
        // Declined results of the feedback chain open no dialog.
        post(DialogResultEvent(1010, false))
        post(DialogResultEvent(1012, false))
        post(DialogResultEvent(1011, false))
        assertFalse(shown<FeedbackDialog>() || shown<FeedbackThankYouDialog>() || shown<InviteFeedbackDialog>())

        // Accepted results open the chain in turn: 1011 the invite, 1010 the feedback dialog, 1012
        // the thank-you dialog.
        post(DialogResultEvent(1011, true))
        assertTrue(shown<InviteFeedbackDialog>())
        post(DialogResultEvent(1010, true))
        assertTrue(shown<FeedbackDialog>())
        post(DialogResultEvent(1012, true))
        assertTrue(shown<FeedbackThankYouDialog>())
    }

    @Test
    fun adGateAnswersLeadToTheInviteOrThroughTheAdToThePicker() {
        // A declined 1014 opens the invite only when the third argument is true.
        post(ConfirmAdEvent(1014, false, false))
        assertFalse(shown<InviteRewardedDialog>())
        post(ConfirmAdEvent(1014, false, true))
        assertTrue(shown<InviteRewardedDialog>())

        // With the media permission granted up front, an accepted 1015 is expected to reach the
        // picker, which opens asynchronously and so is polled for.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        post(ConfirmAdEvent(1015, true, true))
        TestServer.waitUntil { shown<PhotoPickerFragment>() }
    }

    @Test
    fun aThemeTappedInMyThemesOpensItsDetailOnTopAndBackReturnsToMyThemes() {
        // Builds a receiver and injects it through the application's generated component only to
        // obtain the same videoCallDao the app uses.
        val dao = PhoneStateReceiver().also { (activity.application as MainApplication).let { app -> (app.generatedComponent() as SingletonComponentBase).injectReceiver(it) } }.videoCallDao
        // The theme is inserted as applied, so My themes is expected to list it.
        runBlocking { dao.insert(VideoCall("5", "Rose", "video/rose.mp4", null, null, null, isApplied = true)) }
        activity.openMyTheme()
        // Polls until the list has two children; the inserted theme is expected at index 1, which
        // is tapped next.
        TestServer.waitUntil { fragments.filterIsInstance<ProfileFragment>().any { it.view?.findViewById<RecyclerView>(R.id.rvListMyTheme)?.childCount == 2 } }
        val profile = fragments.filterIsInstance<ProfileFragment>().single()
        profile.requireView().findViewById<RecyclerView>(R.id.rvListMyTheme).getChildAt(1).performClick()
        TestServer.waitUntil { fragments.any { it is DetailFragment && it.view != null } }

        // The detail's container is drawn after (above) the one that holds My themes.
        val detail = fragments.filterIsInstance<DetailFragment>().single().requireView().parent as View
        val root = detail.parent as ViewGroup
        assertTrue(root.indexOfChild(detail) > root.indexOfChild(profile.requireView().parent as View))
        // Back should close only the detail and leave My themes visible.
        activity.onBackPressed()
        TestServer.waitUntil { !shown<DetailFragment>() }
        assertTrue(profile.isVisible)
    }

    @Test
    fun theCreateCellsAdGateShowsTheServersRewardedAdAndThenThePhotoPicker() {
        // Waits for the server's start-up before tapping, so the ad flow runs against a ready
        // server.
        TestServer.awaitStartUp()
        // Clears the record of shown ads, so the final list holds only this test's.
        AdStandIn.reset()
        // The first cell of the home list is expected to open the ad gate.
        activity.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        TestServer.waitUntil { fragments.any { it is WatchAdsConfirmDialog && it.view != null } }
        fragments.filterIsInstance<WatchAdsConfirmDialog>().single().requireView().findViewById<View>(R.id.btnYes).performClick()
        TestServer.waitUntil { shown<PhotoPickerFragment>() }
        // Exactly one rewarded ad is expected between Yes and the picker.
        assertEquals(listOf("RewardedAd"), AdStandIn.shownAds())
    }

    @Test
    fun backActsOnTheTopScreen() {
        // Opens a screen, idles, checks that it is shown, presses Back and polls until it is gone;
        // each call starts from what the previous one left, back on the home screen.
        fun backCloses(open: () -> Unit, check: () -> Boolean) {
            open()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(check())
            activity.onBackPressed()
            TestServer.waitUntil { !check() }
        }
        backCloses({ activity.showFragment(LeftMenuFragment.newInstance(), R.id.menuContainer, 2, true) }) { shown<LeftMenuFragment>() }
        backCloses({ activity.openMyTheme() }) { shown<ProfileFragment>() }
        backCloses({ activity.addFragment(AppScreens.newInstance(), R.id.main_container, 2, true, null) }) { shown<AppScreens>() }
        backCloses({ activity.showFragment(PhotoPickerFragment.newInstance(), R.id.main_container, 2, true) }) { shown<PhotoPickerFragment>() }

        // A real 20x40 PNG, so the crop screen has an image to decode.
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val crop = UCrop.of(Uri.fromFile(photo), Uri.fromFile(File(activity.cacheDir, "crop.png")))
        backCloses({ activity.openFragment(crop.getFragment(crop.getIntent(activity).extras!!), R.id.main_container, 2, true, null) }) {
            shown<CropFragment>()
        }

        // The detail closes once the interstitial that Back asks for is over.
        val theme = VideoCall("1", "Ben", "video/ben.mp4")
        // A DetailsClickEvent with the theme and a one-item list opens the detail.
        backCloses({ post(DetailsClickEvent(theme, listOf(theme))) }) { shown<DetailFragment>() }

        // On the home screen Back offers the exit sheet, whose Yes leaves the app.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Yes on the exit sheet finishes the activity.
        fragments.filterIsInstance<ExitAppDialogFragment>().single().binding.yesButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
