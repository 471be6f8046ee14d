/*
 * A confirm bottom dialog about watching an ad, built on a plain bottom-anchored Dialog. When it
 * is destroyed, it posts a ConfirmAdEvent with type 1014, the dismissing flag and the isConfirmed
 * value it was created with.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding.CallDialogBaseBinding
import event.ConfirmAdEvent as DialogConfirmEvent
import app.navigation.BaseBottomSheetDialog
import app.util.setOnSafeClickListener
import com.dalmero.screen.colorcall.R
import org.greenrobot.eventbus.EventBus

class WatchAdsConfirmDialog : BaseBottomSheetDialog<CallDialogBaseBinding>() {

    override fun getLayoutRes() = R.layout.dialog_confirm_watch_ads

    companion object {

        /**
         * isConfirmed is set only on the instance and the Bundle stays empty, so the value is just
         * echoed back in the event.
         */
        fun newInstance(isConfirmed: Boolean) = WatchAdsConfirmDialog().apply {
            arguments = Bundle()
            this.isConfirmed = isConfirmed
        }
    }

    override fun onViewReady() {
        // Yes sets isDismissing before closing; No goes through dismissDialog and leaves the flag
        // unchanged.
        binding.btnYes.setOnSafeClickListener {
            isDismissing = true
            dismiss()
        }
        binding.btnNo.setOnSafeClickListener {
            dismissDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(
            DialogConfirmEvent(
                dialogType = 1014,
                isDismissing, isConfirmed
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LinearLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val dialog = Dialog(view.context)
        dialog.setContentView(view)

        // Điều chỉnh kích thước của Dialog window (tùy chọn, nhưng thường nên làm)
        dialog.window?.apply {
            // The window is made transparent and anchored bottom-centre at full width and content
            // height.
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Outside taps are ignored, so only a button or another dismiss path closes it.
        dialog.setCanceledOnTouchOutside(false)

        dialog.window!!.attributes.apply {
            windowAnimations = R.style.DialogAnimation
        }

        return dialog
    }
}
