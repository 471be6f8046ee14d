/*
 * Lists the permission steps the app needs (overlay, call access, default phone) as rows, each
 * with its own allow button or a done mark. setupButtons reads acceptType from the arguments and
 * marks rows done, both from live permission checks and from acceptType. It then wires each row's
 * button to store a resultCode and dismiss. The dialog is registered with the default EventBus for
 * its whole life, so another screen can close it with a DialogVisibilityEvent.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.os.Build
import android.os.Bundle
import android.view.View
import app.cache.CallScreenUtils
import com.dalmero.screen.colorcall.R
import event.DialogVisibilityEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util.setOnSafeClickListener

class PermissionAcceptDialog : InjectablePermissionAcceptDialog() {

    /**
     * -1 forces no row to done; it is read from the arguments at the start of setupButtons, before
     * the base setup runs.
     */
    private var acceptType = -1

    override val dialogType = 1008

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the subscriber below receives
        // events only while the dialog exists.
        EventBus.getDefault().register(this@PermissionAcceptDialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@PermissionAcceptDialog)
    }

    companion object Factory {
        fun newInstance(
            keyTypePermission: Int = -1,
            isAccept: Boolean = true
        ): PermissionAcceptDialog {
            return PermissionAcceptDialog().apply {
                arguments = Bundle().apply {
                    putInt("KeyTypePermissionAccept", keyTypePermission)
                    putBoolean("keyIsAccept", isAccept)
                }
            }
        }
    }

    override fun setupButtons() {
        // The factory always stores this key, so with the default argument acceptType stays -1.
        if (requireArguments().containsKey("KeyTypePermissionAccept")) {
            acceptType = requireArguments().getInt("KeyTypePermissionAccept")
        }
        super.setupButtons()
        // The title block is hidden from Android 11 onward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            binding.titleBlock.visibility = View.GONE
            // Android 11
        } else {
            binding.titleBlock.visibility = View.VISIBLE
        }
        binding.descriptionBlock.visibility = View.VISIBLE
        binding.footerBlock.visibility = View.VISIBLE
        // The overlay, call and default-phone rows, which the other dialogs of this layout hide.
        listOf(binding.layoutItem1, binding.layoutItem2, binding.layoutItem3).forEach { it.visibility = View.VISIBLE }

        // The shared Yes button is hidden because each row carries its own allow button.
        binding.btnYes.visibility = View.GONE
        binding.btnNo.setText(R.string.later)
        val context = requireContext()
        if (CallScreenUtils.isDefaultCallScreeningApp(context)) {
            binding.btnYesPermissionManagerDefaultPhone.visibility = View.GONE
            binding.doneManagerDefaultPhone.visibility = View.VISIBLE
        }
        if (CallScreenUtils.canDrawOverlay(context)) {
            binding.btnYesPermissionCanDrawOverlay.visibility = View.GONE
            binding.doneCanDrawOverlay.visibility = View.VISIBLE
        }
        // The call row counts as done only when both phone and contact permissions are granted; if
        // either is missing, the row keeps its allow button.
        val callPm: Boolean = CallScreenUtils.hasPhonePermissions(context)
        if (callPm) {
            if (CallScreenUtils.hasContactPermissions(context)) {
                binding.btnYesPermissionManagerCall.visibility = View.GONE
                binding.doneManagerCall.visibility = View.VISIBLE
            }
        }
        // acceptType can mark a row done even when the live check above failed. For example,
        // newInstance(3) shows the default-phone row as done whether or not the app is the
        // screening app; values other than 0 and 3 change nothing.
        when (acceptType) {
            0 -> {
                binding.btnYesPermissionCanDrawOverlay.visibility = View.GONE
                binding.doneCanDrawOverlay.visibility = View.VISIBLE
            }
            3 -> {
                binding.btnYesPermissionManagerDefaultPhone.visibility = View.GONE
                binding.doneManagerDefaultPhone.visibility = View.VISIBLE
            }
        }

        // Each row records the chosen step in resultCode (overlay 0, default phone 1, call 2),
        // sets isConfirmed to true, then dismisses. These codes differ from acceptType, where the
        // default-phone row is 3.
        binding.btnYesPermissionCanDrawOverlay.setOnSafeClickListener {
            isConfirmed = true
            resultCode = 0
            dismiss()
        }
        binding.btnYesPermissionManagerCall.setOnSafeClickListener {
            isConfirmed = true
            resultCode = 2
            dismiss()
        }
        binding.btnYesPermissionManagerDefaultPhone.setOnSafeClickListener {
            isConfirmed = true
            resultCode = 1
            dismiss()
        }
    }

    // Another screen asked the open dialogs to close.
    @Subscribe
    fun onShowOrHideDialogEvent(event: DialogVisibilityEvent) {
        // Uses the state-loss variant because the event can arrive after the host has saved its
        // state, when a plain dismiss() would throw; the event's contents are not read, so any
        // DialogVisibilityEvent closes the dialog.
        dismissAllowingStateLoss()
    }

}
