/*
 * Drives PhoneStateReceiver through phone-state broadcasts sent to the real application. A ringing
 * broadcast should start the incoming screen with the caller's number and the contact's name, read
 * from the provider registered here, and choose the theme from the stored rows. An off-hook
 * broadcast should then post one ThemeHideEvent. The DAO comes from a receiver injected by the
 * app's component, so the tests write to the same database the receiver reads.
 */
package com.dalmero.screen.colorcall.service

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.os.Looper
import android.telephony.TelephonyManager
import app.injection.SingletonComponentBase
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.ui.incoming.IncomingActivity
import event.ThemeHideEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneStateReceiverTest {
    /**
     * Counts the ThemeHideEvents posted on the default EventBus while it is registered.
     */
    class HideCounter {
        var count = 0

        @Subscribe
        fun onHide(event: ThemeHideEvent) {
            count++
        }
    }

    /** The phone's contacts: Ann, at 5550100. */
    class Contacts : ContentProvider() {
        /**
         * Answers every lookup with a one-column cursor. The cursor holds Ann only when the URI's
         * last segment is 5550100 and is empty otherwise.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)).apply { if (uri.lastPathSegment == "5550100") addRow(arrayOf("Ann")) }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = MainApplication.instance

    private fun phoneState(state: String, number: String? = "5550100") = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        .putExtra(TelephonyManager.EXTRA_STATE, state)
        .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)

    /**
     * This receiver is built only to obtain its injected videoCallDao; the broadcasts reach
     * receivers separately, through sendBroadcast.
     */
    private val dao = PhoneStateReceiver().also { (app.generatedComponent() as SingletonComponentBase).injectReceiver(it) }.videoCallDao

    /** Rings from the number and returns the screen the receiver started. */
    private fun ring(number: String? = "5550100"): Intent {
        app.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING, number))
        // Polls for up to 10 s. Each round runs the main looper, where receivers are called, then
        // sleeps 10 ms so work on other threads can finish.
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // nextStartedActivity removes the intent from the queue, so a later ring waits for a new
        // start instead of seeing this one.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun ringingOpensTheIncomingScreenWithTheNumbersThemeAndTheContactsNameAndAnAnswerClosesIt() {
        val theme = VideoCall("7", "Rose", "rose.mp4", null, null, null, phoneNumber = "5550100", isApplied = true)
        runBlocking { dao.insert(theme) }
        // The provider goes under the contacts authority and read permission is granted, so the
        // receiver's name lookup reaches Contacts.
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

        val started = ring()
        assertEquals(IncomingActivity::class.java.name, started.component!!.className)
        assertEquals("5550100", started.getStringExtra("phoneNumber"))
        assertEquals("Ann", started.getStringExtra("nameContact"))
        assertEquals("7", PhoneStateReceiver.currentCall!!.id)

        val hides = HideCounter().also { EventBus.getDefault().register(it) }
        app.sendBroadcast(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK))
        // The looper is idled before unregistering, so the off-hook event is delivered and the
        // count is final.
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(hides)
        assertEquals(1, hides.count)
    }

    @Test
    fun aNumberWithNoThemeOfItsOwnGetsTheThemeSetForAllCallsNotAnotherContacts() {
        // As DetailViewModel saves them: the all-calls theme keeps an empty number.
        val forAll = VideoCall("8", "Sky", "sky.mp4", null, null, null, isApplied = true, lastUpdate = 1)
        // Bob's theme has the later lastUpdate (2 against 1), so the expected id 8 shows that the
        // theme is chosen by number, not by newest.
        val forBob = VideoCall("9", "Sea", "sea.mp4", null, null, null, phoneNumber = "5550199", isApplied = true, lastUpdate = 2)
        runBlocking { dao.insert(forAll); dao.insert(forBob) }

        assertEquals(IncomingActivity::class.java.name, ring().component!!.className)
        assertEquals("8", PhoneStateReceiver.currentCall!!.id)

        // A ring without its number gets the same theme.
        PhoneStateReceiver.currentCall = null
        assertEquals(IncomingActivity::class.java.name, ring(null).component!!.className)
        assertEquals("8", PhoneStateReceiver.currentCall!!.id)
    }
}
