/*
 * Shows a thank-you note after feedback by reusing the confirm layout: both messages get the
 * thank-you text, the No button is hidden, and Yes becomes an OK button that only closes the
 * dialog.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.os.Bundle
import android.view.View
import com.dalmero.screen.colorcall.R
import app.navigation.ConfirmDialog

class FeedbackThankYouDialog : ConfirmDialog() {

    companion object Factory {
        fun newInstance(): FeedbackThankYouDialog {
            return FeedbackThankYouDialog().apply {
                arguments = Bundle().apply { }
            }
        }
    }

    override val dialogType = 1013

    override fun setupButtons() {
        super.setupButtons()
        setFirstMessage(getString(R.string.msg_feedback_thank_you))
        setSecondMessage(getString(R.string.msg_feedback_thank_you))
        binding.btnNo.visibility = View.GONE
        binding.btnYes.text = getString(R.string.ok)
        // Set after super.setupButtons(), so it replaces any earlier listener on this button; the
        // click leaves isConfirmed unchanged.
        binding.btnYes.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(v: View) {
        this.dismiss()
    }

}
