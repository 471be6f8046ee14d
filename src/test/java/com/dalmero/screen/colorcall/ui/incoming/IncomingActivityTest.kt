/*
 * Opens the incoming-call screen with a call placed in PhoneStateReceiver.currentCall and an
 * intent carrying a number and a contact name, then checks the labels and which button closes the
 * screen. A null call gives the default layout, where left accepts and right declines; a swipe
 * theme reverses both the labels and the actions. currentCall is static shared state, so clear()
 * resets it after every test.
 */
package com.dalmero.screen.colorcall.ui.incoming

import android.Manifest
import android.content.Intent
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.service.PhoneStateReceiver
import event.ThemeHideEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IncomingActivityTest {

    /**
     * The ANSWER_PHONE_CALLS grant is given before the activity is built; grant = false leaves it
     * ungranted for the decline test.
     */
    private fun open(call: VideoCall?, grant: Boolean = true): IncomingActivity {
        PhoneStateReceiver.currentCall = call
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS)
        val intent = Intent(RuntimeEnvironment.getApplication(), IncomingActivity::class.java)
            .putExtra("phoneNumber", "0123456789").putExtra("nameContact", "Ann")
        return Robolectric.buildActivity(IncomingActivity::class.java, intent).setup().get()
    }

    private fun binding(activity: IncomingActivity) = IncomingActivity.getBinding(activity)

    @After
    fun clear() {
        PhoneStateReceiver.currentCall = null
    }

    @Test
    fun defaultThemeAcceptKeepsTheScreenAndDeclineClosesIt() {
        val activity = open(null)
        val b = binding(activity)
        assertEquals("0123456789", b.textPhoneNumber.text.toString())
        assertEquals("Ann", b.textNameContact.text.toString())
        // In the default layout left accepts, and the screen stays open.
        b.buttonLeft.performClick()
        assertFalse(activity.isFinishing)
        // Right declines and, with the permission granted, finishes the activity.
        b.buttonRight.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun declineWithoutThePermissionLeavesTheScreenOpen() {
        val activity = open(null, grant = false)
        binding(activity).buttonRight.performClick()
        // Without ANSWER_PHONE_CALLS, decline is expected not to finish the activity.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun swipeThemeSwapsLabelsAndActions() {
        // isSwipe is the flag under test; the button name and the empty contact image path
        // complete the theme the swipe layout is built from.
        val call = VideoCall("7", "Waves", "waves/waves.mp4").apply {
            isSwipe = true
            buttonName = "ring.json"
            pathContactImage = ""
        }
        val activity = open(call)
        val b = binding(activity)
        assertEquals(activity.getString(R.string.decline_call), b.textButtonLeft.text.toString())
        assertEquals(activity.getString(R.string.accept_call), b.textButtonRight.text.toString())
        // Swapped: right now accepts and keeps the screen open, while left declines and finishes
        // it.
        b.buttonRight.performClick()
        assertFalse(activity.isFinishing)
        b.buttonLeft.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun callEndEventClosesTheScreen() {
        val activity = open(null)
        // Delivered on the posting thread, so the activity is expected to be finishing without
        // idling the looper.
        EventBus.getDefault().post(ThemeHideEvent())
        assertTrue(activity.isFinishing)
    }
}
