/*
 * Shows the video-call success layout as a yes/no prompt. Opening it clears the session's
 * isVideoCallSuccessShown flag, and the buttons set isConfirmed and dismiss. onDestroy posts a
 * DialogResultEvent of type 1002 with that flag and -1, so the event also goes out when the dialog
 * closes any other way.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.os.Bundle
import com.dalmero.screen.colorcall.R
import event.DialogResultEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import session.AppSessionManager
import app.util.setOnSafeClickListener

class VideoCallSuccessDialog: InjectableVideoCallSuccessDialog() {

  override fun getLayoutRes() = R.layout.dialog_set_video_call_success

  @Inject
  lateinit var appSessionMng: AppSessionManager

  companion object Factory {
    /**
     * Held in the companion rather than in the arguments, so every instance shares it and it holds
     * the value from the latest newInstance call.
     */
    var title: String? = null

    fun newInstance(type: Int, title: String?): VideoCallSuccessDialog {
      return VideoCallSuccessDialog().apply {
        VideoCallSuccessDialog.title = title
        arguments = Bundle().apply { putInt("TitleTypeRing", type) }
      }
    }
  }

  override fun onViewReady() {
    appSessionMng.isVideoCallSuccessShown = false
    binding.btnYes.setOnSafeClickListener {
      isConfirmed = true
      this@VideoCallSuccessDialog.dismiss()
    }
    binding.btnNo.setOnSafeClickListener {
      isConfirmed = false
      this@VideoCallSuccessDialog.dismiss()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().post(
        DialogResultEvent(1002,
            isConfirmed,
            -1
        )
    )
  }
}
