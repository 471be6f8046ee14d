/*
 * Shows the invite-rewarded layout as a yes/no prompt in a plain window anchored to the bottom of
 * the screen. The buttons only set isConfirmed and dismiss. The result is sent from onDestroy as
 * an event of type 1015 carrying that flag and the rewarded argument, so the order is click,
 * dismiss, destroy, post.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.dalmero.screen.colorcall.R
import app.binding.MessageDialogBaseBinding
import event.ConfirmAdEvent as DialogDismissEvent
import app.navigation.BaseBottomSheetDialog
import org.greenrobot.eventbus.EventBus
import app.util.setOnSafeClickListener

class InviteRewardedDialog : BaseBottomSheetDialog<MessageDialogBaseBinding>() {

    override fun getLayoutRes() = R.layout.dialog_invite_rewarded

    /**
     * Set only by newInstance, kept in the arguments so that a recreated dialog has it too, and
     * passed through unchanged as the last field of the dismiss event.
     */
    private val rewarded get() = requireArguments().getBoolean("rewarded")

    override fun onViewReady() {
        binding.btnYes.setOnSafeClickListener{
            isConfirmed = true
            dismiss()
        }
        binding.btnNo.setOnSafeClickListener{
            isConfirmed = false
            dismiss()
        }
    }

    /**
     * Sending from here rather than from the buttons means the event also goes out when the dialog
     * closes any other way, carrying whatever isConfirmed holds at that point.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(
            DialogDismissEvent(
                1015,
                isConfirmed,
                rewarded
            )
        )
    }

    /**
     * Builds a plain Dialog instead of whatever the base class would create, with an empty
     * full-size LinearLayout as content. The transparent background, bottom-centre gravity and
     * full-width, wrap-height window make it sit along the bottom edge of the screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = LinearLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return Dialog(layout.context).apply {
            setContentView(layout)
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            // Taps outside the window don't close it; the DialogAnimation style supplies the
            // window's enter and exit animations.
            setCanceledOnTouchOutside(false)
            window!!.attributes.windowAnimations = R.style.DialogAnimation
        }
    }

    companion object Factory {
        fun newInstance(rewarded: Boolean): InviteRewardedDialog {
            return InviteRewardedDialog().apply {
                arguments = Bundle().apply { putBoolean("rewarded", rewarded) }
            }
        }
    }

}
