/*
 * Runs the detail screen inside MainActivity against the shared test server, opening it as the
 * grid does, by posting a DetailsClickEvent. Apply is tested with the call-screening role already
 * held, both for all calls and for a theme made from a cropped photo. It is also tested with
 * nothing granted, where each Apply leads through the permission checklist one row at a time until
 * the setting sheet appears. Download and a video missing from the server cover the fetch path.
 * start waits for the bus registration and the server's startup load, because open and the tests
 * read the session's home list.
 */
package com.dalmero.screen.colorcall.ui.detail

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.crop.UCrop
import crop.CropFragment
import java.io.File
import android.app.role.RoleManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import androidx.lifecycle.ViewModelProvider
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.ui.dialog.PermissionAcceptDialog
import com.dalmero.screen.colorcall.ui.dialog.PreviewScreenDialog
import com.dalmero.screen.colorcall.ui.dialog.SettingBottomSheetDialog
import com.dalmero.screen.colorcall.ui.dialog.VideoCallSuccessDialog
import com.dalmero.screen.colorcall.ui.main.MainActivity
import detail.DetailFragment
import event.DetailsClickEvent
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import stubserver.TestServer
import stubserver.TestServer.runUntil
import java.time.Duration

/** The detail screen as the app opens it from the grid: applying a theme, and fetching its video. */
@RunWith(RobolectricTestRunner::class)
class DetailFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val running = TestServer.Running()
    }

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // open posts on EventBus, so the activity has to be registered before any test posts.
        TestServer.waitUntil { EventBus.getDefault().isRegistered(activity) }
        // Advances the main looper 5 s so startup work posted to it runs before the tests read the
        // home list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        TestServer.awaitStartUp()
    }

    @After
    fun stop() {
        activity.finish()
        // The bus is process-wide, so this activity is unregistered here rather than left to
        // receive the next test's DetailsClickEvent.
        EventBus.getDefault().unregister(activity)
    }

    private fun open(theme: VideoCall): DetailFragment {
        EventBus.getDefault().post(DetailsClickEvent(theme, listOf(theme)))
        // Waits for the fragment's view as well, because the tests look up buttons in it straight
        // away.
        runUntil { activity.supportFragmentManager.fragments.any { it is DetailFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single()
    }


    /**
     * Keyed to the fragment, so ViewModelProvider returns the DetailViewModel instance the
     * fragment already uses.
     */
    private fun viewModel(detail: DetailFragment) = ViewModelProvider(detail)[DetailViewModel::class.java]

    /** Apply asks for the call-screening role first; these tests start with it held. */
    private fun holdCallScreening() {
        val app = activity.application
        // Grants the runtime permissions, the overlay setting and the role together, so Apply
        // passes all its checks and goes straight to the setting sheet.
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(Context.ROLE_SERVICE) as RoleManager).addHeldRole(RoleManager.ROLE_CALL_SCREENING)
    }

    /** Taps Apply and waits for the sheet that asks for all calls or one contact. */
    private fun apply(detail: DetailFragment): SettingBottomSheetDialog {
        detail.requireView().findViewById<View>(R.id.applyButton).performClick()
        // The sheet is a child of the detail fragment, so the child fragment manager is the one
        // searched.
        runUntil { detail.childFragmentManager.fragments.any { it is SettingBottomSheetDialog && it.view != null } }
        return detail.childFragmentManager.fragments.filterIsInstance<SettingBottomSheetDialog>().single()
    }

    @Test
    fun applyingForAllCallsSavesTheThemeAndItsSuccessSheetPreviewsIt() {
        holdCallScreening()
        val theme = activity.appSessionMng.homeVideoCallData!!.first()
        val detail = open(theme)

        // A lambda, so each call reads the current child fragment list.
        val children = { detail.childFragmentManager.fragments }
        // layout_btn_set_call is the all-calls choice on the sheet.
        apply(detail).requireView()
            .findViewById<View>(R.id.layout_btn_set_call).performClick()

        runUntil { children().any { it is VideoCallSuccessDialog && it.view != null } }
        val dao = viewModel(detail).getVideoCallDao()
        // The save may land after the success sheet shows, so the DAO is polled. The all-calls row
        // has an empty phone number, and its buttonName is the first comma-separated entry of the
        // theme's buttons: "b1,b2" would give "b1".
        runUntil { runBlocking { dao.getAll() }.any { it.id == theme.id && it.isApplied } }
        // Stored under the button set's own name, which the preview and the incoming screen extend.
        assertEquals(theme.buttons.split(",").first(), runBlocking { dao.getByPhoneNumber("") }!!.buttonName)

        // Its "yes" previews the theme as a call screen.
        children().filterIsInstance<VideoCallSuccessDialog>().single().requireView().findViewById<View>(R.id.btnYes).performClick()
        runUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // Reading the intent also removes it from the queue. The preview activity is then built by
        // hand from that intent, since Robolectric does not start it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PreviewScreenDialog::class.java.name, intent.component!!.className)
        val preview = Robolectric.buildActivity(PreviewScreenDialog::class.java, intent).setup()
        // The server's downloaded animation (its layer is named "circle"), not the bundled one.
        runUntil { preview.get().findViewById<LottieAnimationView>(R.id.iconLeftCall).composition?.toString()?.contains("circle") == true }
        preview.pause().stop().destroy()
    }

    @Test
    fun applyWithNothingGrantedWalksTheChecklistRowByRowToTheSettingSheet() {
        // Nothing is granted in this test, so Apply opens the checklist first.
        val detail = open(activity.appSessionMng.homeVideoCallData!!.first())
        val app = activity.application
        // Taps Apply, then the given row's Allow on the checklist it opens (every row shows).
        fun allow(row: Int) {
            // Each round idles 2 s first, so the previous step's posted work finishes before Apply
            // is tapped again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            detail.requireView().findViewById<View>(R.id.applyButton).performClick()
            runUntil { detail.childFragmentManager.fragments.any { it is PermissionAcceptDialog && it.view != null } }
            val checklist = detail.childFragmentManager.fragments.filterIsInstance<PermissionAcceptDialog>().single().requireView()
            for (id in listOf(R.id.layoutPermissionCanDrawOverlay, R.id.layoutPermissionManagerCall, R.id.layoutPermissionManagerCallLog)) {
                assertEquals(View.VISIBLE, checklist.findViewById<View>(id).visibility)
            }
            checklist.findViewById<View>(row).performClick()
            // Waits for the checklist to close after the row's Allow is tapped.
            runUntil { detail.childFragmentManager.fragments.none { it is PermissionAcceptDialog } }
        }

        // Step one: the overlay row should open the overlay settings screen; the permission is
        // then granted through ShadowSettings.
        allow(R.id.btnYesPermissionCanDrawOverlay)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        ShadowSettings.setCanDrawOverlays(true)

        allow(R.id.btnYesPermissionManagerCall)
        // Step two: the call row requests its runtime permissions as one batch. Exactly those,
        // plus RECEIVE_BOOT_COMPLETED, are then granted.
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions
        assertTrue(Manifest.permission.READ_CONTACTS in asked && Manifest.permission.ANSWER_PHONE_CALLS in asked)
        shadowOf(app).grantPermissions(*asked, Manifest.permission.RECEIVE_BOOT_COMPLETED)

        allow(R.id.btnYesPermissionManagerDefaultPhone)
        // Step three: the default-phone row asks for a role with RoleManager's request intent for
        // a result; holding call screening afterwards clears the last check.
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        shadowOf(app.getSystemService(Context.ROLE_SERVICE) as RoleManager).addHeldRole(RoleManager.ROLE_CALL_SCREENING)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // With all three granted, the same Apply button now leads to the setting sheet, which
        // apply() waits for.
        apply(detail)
    }

    @Test
    fun aCroppedPhotoOpensAsANewThemeThatApplySavesAmongMyThemes() {
        holdCallScreening()
        val photo = File(activity.cacheDir, "crop.png")
        // A 20 by 40 PNG written to the cache dir serves as the cropped photo.
        photo.outputStream().use { Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The activity receives a successful crop result directly, with the photo's file URI as
        // the output extra.
        activity.onCropFinish(CropFragment.CropResult(Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo))))
        runUntil { activity.supportFragmentManager.fragments.any { it is DetailFragment && it.view != null } }
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single()

        // Only the sheet is awaited and no choice on it is tapped, yet the cropped theme is
        // expected in the DAO.
        apply(detail)
        val dao = viewModel(detail).getVideoCallDao()
        val saved = runBlocking { dao.getAll() }.single { it.isTypeCrop }
        // The stored theme's url is the photo's file URI as a string.
        assertEquals(Uri.fromFile(photo).toString(), saved.url)
    }

    @Test
    fun downloadSavesTheThemesVideoAmongTheDownloadedOnes() {
        val theme = activity.appSessionMng.homeVideoCallData!!.first()
        val detail = open(theme)
        val downloading = viewModel(detail).getDownloading()
        // Waits until the page's own video fetch is over before tapping download.
        runUntil { !downloading.get() }

        detail.requireView().findViewById<View>(R.id.downloadButton).performClick()
        // Success shows only as a toast, whose text is compared with the string resource.
        runUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.download_success) }
        val dao = viewModel(detail).getVideoCallDao()
        // The newest row is the downloaded copy, which must be stored with online false.
        assertFalse(runBlocking { dao.getLatest() }!!.online)
    }

    @Test
    fun aVideoTheServerLacksIsAskedForOnceNotAgainAndAgain() {
        // A url for which the server has no file.
        val detail = open(VideoCall("9", "Gone", "gone/gone.mp4"))
        val downloading = viewModel(detail).getDownloading()
        val button = detail.requireView().findViewById<TextView>(R.id.applyButton)
        val loading = activity.getString(R.string.loading)
        // The page asks for its video (Apply reads "Loading…" meanwhile); the server has none.
        runUntil { button.text.toString() == loading }
        // The failed fetch is over once the button leaves Loading… and downloading is off.
        runUntil { button.text.toString() != loading && !downloading.get() }
        // For 3 s afterwards, in 50 ms looper steps, the page must neither start fetching again
        // nor show Loading…, and the fragment must stay attached.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            assertFalse(downloading.get() || button.text.toString() == loading)
            Thread.sleep(20)
        }
        assertTrue(detail.isAdded)
    }
}
