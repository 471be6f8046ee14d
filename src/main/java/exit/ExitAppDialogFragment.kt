/*
 * Shows the exit sheet, and the two buttons only set isConfirmed and dismiss. The answer is posted
 * from onDestroy, whatever way the sheet closed.
 */
package exit

import android.os.Bundle
import app.binding.ConfirmNoteBaseBinding
import app.navigation.BaseBottomSheetDialog
import app.util.setOnSafeClickListener
import com.dalmero.screen.colorcall.R
import event.DialogExitAppEvent
import org.greenrobot.eventbus.EventBus

/**
 * The sheet shown on Back from the home screen: Yes leaves the app, No (or closing the sheet) stays.
 * The answer goes to MainActivity as DialogExitAppEvent when the sheet is gone.
 */
class ExitAppDialogFragment : BaseBottomSheetDialog<ConfirmNoteBaseBinding>() {

    override fun getLayoutRes() = R.layout.dialog_exit_app

    /**
     * Yes sets isConfirmed to true and No sets it to false; both buttons then dismiss.
     */
    override fun onViewReady() {
        binding.yesButton.setOnSafeClickListener {
            isConfirmed = true
            dismiss()
        }
        binding.noButton.setOnSafeClickListener {
            isConfirmed = false
            dismiss()
        }
    }

    /**
     * Posting here, rather than in the click handlers, makes a sheet closed by swipe or Back
     * report too, with isConfirmed as it stands at that point.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(DialogExitAppEvent(isConfirmed))
    }

    companion object {
        fun newInstance() = ExitAppDialogFragment().apply { arguments = Bundle() }
    }
}
