/*
 * Asks the user whether they would leave feedback, reusing the confirm layout with the invite
 * title and description as its two messages. Each answer handler sets isConfirmed, posts a
 * DialogResultEvent on the default EventBus with this dialog's type, that flag and -1, and then
 * dismisses.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.os.Bundle
import android.view.View
import com.dalmero.screen.colorcall.R
import event.DialogResultEvent
import app.navigation.ConfirmDialog
import org.greenrobot.eventbus.EventBus

/**
 * Yes/No prompt. Its answer goes out under dialogType 1010 (on to the feedback sheet) when it closes.
 */
class InviteFeedbackDialog : ConfirmDialog() {

    companion object Factory {
        fun newInstance(): InviteFeedbackDialog {
            return InviteFeedbackDialog().apply {
                arguments = Bundle().apply { }
            }
        }
    }

    override val dialogType = 1010

    override fun setupButtons() {
        super.setupButtons()
        setFirstMessage(getString(R.string.dialog_invite_feedback_title))
        setSecondMessage(getString(R.string.dialog_invite_feedback_desc))
    }

    /**
     * The event goes on the bus before dismiss() starts closing the dialog; the No handler below
     * differs only in setting false.
     */
    private fun onYesClicked(v: View) {
        isConfirmed = true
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
