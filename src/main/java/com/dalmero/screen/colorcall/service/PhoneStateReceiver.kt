package com.dalmero.screen.colorcall.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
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

    lateinit var videoCallDao: VideoCallDao

    override fun onReceive(context: Context, intent: Intent) {
        (BroadcastReceiverComponentManager.generatedComponent(context) as SingletonComponentBase).injectReceiver(this)
        when (intent.getStringExtra(TelephonyManager.EXTRA_STATE)) {
            TelephonyManager.EXTRA_STATE_RINGING -> {
                val number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                val pending = goAsync()
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val call = videoCallDao.getById(number) ?: videoCallDao.getById("")
                        currentCall = call
                        context.startActivity(
                            Intent(context, IncomingActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("phoneNumber", number)
                                .putExtra("nameContact", call?.contactName)
                        )
                    } finally {
                        pending.finish()
                    }
                }
            }
            TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE ->
                EventBus.getDefault().post(ThemeHideEvent())
        }
    }

    companion object {
        /** The theme of the ringing call; IncomingActivity binds it. */
        var currentCall: VideoCall? = null
    }
}
