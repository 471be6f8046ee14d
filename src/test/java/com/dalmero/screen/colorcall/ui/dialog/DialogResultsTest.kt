/*
 * Shows each dialog in a Robolectric activity, clicks its buttons and checks the strings this test
 * class collects from the EventBus, since the class itself subscribes to DialogResultEvent and
 * ConfirmAdEvent. Entries read "type:accepted:resultCode" or "ad type:accepted:valid" and appear
 * in the order the dialogs posted them. Dismissal and posting are queued on the paused main
 * looper, so every click is followed by idle() before the next dialog is shown or the list is
 * checked. The last test recreates the activity and checks that the restored dialogs keep their
 * flag and listener.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dalmero.screen.colorcall.R
import androidx.fragment.app.DialogFragment
import event.ConfirmAdEvent
import event.DialogResultEvent
import event.DialogVisibilityEvent
import com.dalmero.screen.colorcall.ui.incoming.IncomingActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What each dialog reports on the bus when it closes: the code, the answer and the ad-gate validity. */
@RunWith(RobolectricTestRunner::class)
class DialogResultsTest {
    /**
     * Both subscriber methods append to one list, so the relative order across event types is
     * asserted as well.
     */
    private val results = mutableListOf<String>()

    @Subscribe
    fun onResult(e: DialogResultEvent) {
        results += "${e.type}:${e.isAccepted}:${e.resultCode}"
    }

    @Subscribe
    fun onAd(e: ConfirmAdEvent) {
        results += "ad ${e.type}:${e.isAccepted}:${e.isValid}"
    }

    /**
     * Registering before each test and unregistering after keeps the default bus from holding a
     * finished test instance, which would otherwise also receive later tests' events.
     */
    @Before
    fun register() = EventBus.getDefault().register(this)

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /**
     * Builds a fresh, set-up activity for each dialog, shows the dialog without a tag and idles so
     * its view and binding exist before the caller clicks.
     */
    private fun <T : DialogFragment> show(dialog: T, host: Class<out AppCompatActivity> = AppCompatActivity::class.java): T {
        val activity = Robolectric.buildActivity(host).setup().get()
        dialog.show(activity.supportFragmentManager, null)
        idle()
        return dialog
    }

    /**
     * Runs every task queued on the paused main looper, where fragment transactions and posted
     * click work complete.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun storagePromptReportsYesAndNoUnder1009() {
        // Yes and then No on two separate prompts: both report 1009 with result code -1, so only
        // the accepted flag tells them apart.
        show(StoragePermissionDialog.newInstance()).binding.btnYes.performClick()
        idle()
        show(StoragePermissionDialog.newInstance()).binding.btnNo.performClick()
        idle()
        assertEquals(listOf("1009:true:-1", "1009:false:-1"), results)
    }

    @Test
    fun feedbackChainInviteLeadsOnOnceThenFeedbackReports1012() {
        // Yes on the invite reports 1010, and the separately shown feedback dialog reports 1012;
        // no other entry is expected between them.
        show(InviteFeedbackDialog.newInstance()).binding.btnYes.performClick()
        idle()
        show(FeedbackDialog.newInstance()).binding.btnYes.performClick()
        idle()
        assertEquals(listOf("1010:true:-1", "1012:true:-1"), results)
    }

    @Test
    fun permissionDialogsReportTheirRowAsResultCode() {
        // Both are Hilt-injected: any Hilt activity of the app can host them.
        val host = IncomingActivity::class.java
        // The row passed as 2 comes back as the result code, giving "1001:true:2".
        show(PermissionRequestDialog.newInstance(false, 2), host).binding.btnYes.performClick()
        idle()
        // Created without a row, yet its Yes is expected to report the same row 2 that the request
        // dialog reported just before.
        val accept = show(PermissionAcceptDialog.newInstance(), host)
        accept.binding.btnYesPermissionManagerCall.performClick()
        idle()
        val closing = show(PermissionAcceptDialog.newInstance(), host)
        // A DialogVisibilityEvent on the bus is expected to dismiss the open accept dialog and
        // report 1008 as declined with -1.
        EventBus.getDefault().post(DialogVisibilityEvent())
        idle()
        assertFalse(closing.isAdded)
        assertEquals(listOf("1001:true:2", "1008:true:2", "1008:false:-1"), results)
    }

    @Test
    fun adGateDialogsReportAcceptAndValidity() {
        // The flag given to newInstance is what each dialog reports as valid: true for both
        // WatchAdsConfirmDialog answers (1014), false for InviteRewardedDialog (1015).
        show(WatchAdsConfirmDialog.newInstance(true)).binding.btnYes.performClick()
        idle()
        show(WatchAdsConfirmDialog.newInstance(true)).binding.btnNo.performClick()
        idle()
        show(InviteRewardedDialog.newInstance(false)).binding.btnYes.performClick()
        idle()
        assertEquals(listOf("ad 1014:true:true", "ad 1014:false:true", "ad 1015:true:false"), results)
    }

    /** Hosts the setting sheet as the detail screen does, as its parent fragment and listener. */
    class Parent : Fragment(), SettingBottomSheetDialog.OnOptionSelectedListener {
        /**
         * Writes the choice into the companion list, because after recreation the listener is a
         * new Parent instance built by the fragment manager.
         */
        override fun onOptionSelected(dialog: DialogFragment?, callType: Int) {
            chosen += callType
        }

        companion object {
            /**
             * The companion list lives for the whole process, so every Parent instance shares it
             * and it is not cleared between tests.
             */
            val chosen = mutableListOf<Int>()
        }
    }

    @Test
    fun dialogsRecreatedWithTheirActivityKeepTheirFlagAndListener() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val parent = Parent()
        // commitNow adds the parent synchronously, so its child fragment manager is ready for the
        // sheet on the next line.
        controller.get().supportFragmentManager.beginTransaction().add(parent, "parent").commitNow()
        SettingBottomSheetDialog.newInstance(parent).show(parent.childFragmentManager, "sheet")
        InviteRewardedDialog.newInstance(true).show(controller.get().supportFragmentManager, "invite")
        idle()
        // recreate destroys and rebuilds the activity along with its fragments, so the restored
        // dialogs have to be looked up again by tag.
        controller.recreate()
        idle()
        // Read from the new activity, because the old manager no longer holds the restored
        // fragments.
        val manager = controller.get().supportFragmentManager
        (manager.findFragmentByTag("invite") as InviteRewardedDialog).binding.btnYes.performClick()
        // A click on the restored sheet's set-call row is expected to reach the new Parent with
        // call type 0.
        manager.findFragmentByTag("parent")!!.childFragmentManager.findFragmentByTag("sheet")!!
            .requireView().findViewById<View>(R.id.layout_btn_set_call).performClick()
        idle()
        // The restored invite dialog still reports valid as true, the flag it was created with.
        assertEquals("ad 1015:true:true", results.last())
        assertEquals(listOf(0), Parent.chosen)
    }
}
