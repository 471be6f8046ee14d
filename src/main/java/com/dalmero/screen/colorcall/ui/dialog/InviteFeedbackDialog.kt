package com.dalmero.screen.colorcall.ui.dialog

import android.os.Bundle
import android.view.View
import com.dalmero.screen.colorcall.R
import events.DialogResultEvent
import app.navigation.ConfirmDialog
import org.greenrobot.eventbus.EventBus

/**
 * Yes/No prompt. Each button posts a DialogResultEvent with dialogType 1011, the choice and -1,
 * then closes.
 */
class InviteFeedbackDialog : ConfirmDialog() {

    companion object Factory {
        fun newInstance(): InviteFeedbackDialog {
            return InviteFeedbackDialog().apply {
                arguments = Bundle().apply { }
            }
        }
    }

    override val dialogType = 1011

    override fun setupButtons() {
        super.setupButtons()
        setFirstMessage(getString(R.string.dialog_invite_feedback_title))
        setSecondMessage(getString(R.string.dialog_invite_feedback_desc))
        binding.btnYes.setOnClickListener { onYesClicked(it) }
        binding.btnNo.setOnClickListener { onNoClicked(it) }
    }

    private fun onYesClicked(v: View) {
        isConfirmed = true
        // The event is posted before dismiss(), so the result is already on the bus when the
        // dialog closes.
        EventBus.getDefault().post(
            DialogResultEvent(
                dialogType,
                isConfirmed,
                -1
            )
        )
        dismiss() // dismiss confirm window
    }

    private fun onNoClicked(v: View) {
        isConfirmed = false
        EventBus.getDefault().post(
            DialogResultEvent(
                dialogType,
                isConfirmed,
                -1
            )
        )
        dismiss() // dismiss confirm window
    }

}
