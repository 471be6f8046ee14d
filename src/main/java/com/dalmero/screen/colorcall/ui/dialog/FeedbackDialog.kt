/*
 * A yes/no bottom sheet whose answer is posted on the EventBus as a DialogResultEvent with type
 * 1012 when the fragment is destroyed.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.os.Bundle
import app.binding.QuestionDialogBaseBinding
import event.DialogResultEvent
import app.navigation.BaseBottomSheetDialog
import app.util.setOnSafeClickListener
import com.dalmero.screen.colorcall.R
import org.greenrobot.eventbus.EventBus

class FeedbackDialog: BaseBottomSheetDialog<QuestionDialogBaseBinding>() {
    override fun getLayoutRes() = R.layout.dialog_feedback

    companion object{
        fun newInstance(): FeedbackDialog {
            val dialog =  FeedbackDialog()
            dialog.arguments = Bundle()
            return dialog
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.btnYes.setOnSafeClickListener {
            // Only Yes sets isDismissing, so the posted result tells Yes apart from No, which
            // leaves the flag as it was.
            isDismissing = true
            dismiss()
        }

        binding.btnNo.setOnSafeClickListener {
            dismiss()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Posting from onDestroy sends a result for every way the sheet closes, not just the two
        // buttons.
        EventBus.getDefault().post(DialogResultEvent(1012, isDismissing, -1))
    }

}
