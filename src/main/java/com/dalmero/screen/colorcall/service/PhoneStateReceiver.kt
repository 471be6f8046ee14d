/*
 * Turns phone-state broadcasts into the themed incoming-call screen. On a ringing state, onReceive
 * holds the broadcast open with goAsync, looks up the VideoCall row on an IO coroutine, stores it
 * in the companion's currentCall, and only then starts IncomingActivity with the number and the
 * contact's name as extras. On off-hook or idle it posts ThemeHideEvent on the default EventBus.
 */
package com.dalmero.screen.colorcall.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import app.cache.CallScreenUtils
import app.injection.SingletonComponentBase
import app.videocall.dao.VideoCallDao
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.ui.incoming.IncomingActivity
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import event.ThemeHideEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * On a ringing call it looks up the theme saved for the number, else the one set for all calls
 * (saved with no number), and opens the incoming-call screen; when the call is answered or ends
 * it tells that screen to close.
 */
class PhoneStateReceiver : BroadcastReceiver() {

    /**
     * Filled by injectReceiver at the top of each onReceive, before any lookup uses it.
     */
    lateinit var videoCallDao: VideoCallDao

    override fun onReceive(context: Context, intent: Intent) {
        (BroadcastReceiverComponentManager.generatedComponent(context) as SingletonComponentBase).injectReceiver(this)
        // A missing state extra, or any other state, matches no branch, so nothing happens.
        when (intent.getStringExtra(TelephonyManager.EXTRA_STATE)) {
            TelephonyManager.EXTRA_STATE_RINGING -> {
                val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                // goAsync keeps the broadcast alive after onReceive returns, and the finally below
                // calls finish even if the lookup or the activity start throws.
                val pending = goAsync()
                // Dispatchers.IO keeps the dao query off the main thread that onReceive runs on.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // A ring may come without its number: then the all-calls theme shows.
                        val call = number?.let { videoCallDao.getByPhoneNumber(it) } ?: videoCallDao.getByPhoneNumber("")
                        // Stored before startActivity so the activity finds it set; a null lookup
                        // result also overwrites the previous value.
                        currentCall = call
                        context.startActivity(
                            Intent(context, IncomingActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("phoneNumber", number)
                                .putExtra("nameContact", number?.let { contactName(context, it) })
                        )
                    } finally {
                        pending.finish()
                    }
                }
            }
            // Answering and hanging up post the same event, which carries no data.
            TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE ->
                EventBus.getDefault().post(ThemeHideEvent())
        }
    }

    /** The caller's name in the phone's contacts, or null when the number is no contact's. */
    private fun contactName(context: Context, number: String): String? =
        if (!CallScreenUtils.hasContactPermissions(context)) null else context.contentResolver.query(
            Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
            arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null
        )?.use { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * Process-wide and written on an IO thread.
     */
    companion object {
        /** The theme of the ringing call; IncomingActivity binds it. */
        var currentCall: VideoCall? = null
    }
}
