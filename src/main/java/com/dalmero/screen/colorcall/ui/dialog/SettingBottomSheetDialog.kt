/*
 * A bottom sheet offering two call-screen options that reports the choice through
 * OnOptionSelectedListener instead of dismissing itself. The listener comes from newInstance or,
 * if absent after recreation, from the parent fragment in onViewCreated. When the dialog shows,
 * the sheet is resized to wrap its content and fully expanded; tapping the root layout dismisses
 * it.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.CallSettingBaseBinding
import app.util.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalmero.screen.colorcall.R

class SettingBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * callType is 1 for the contact button and 0 for the call button.
     */
    interface OnOptionSelectedListener {
        fun onOptionSelected(dialog: DialogFragment?, callType: Int)
    }

    private lateinit var binding: CallSettingBaseBinding
    private var listener: OnOptionSelectedListener? = null

    companion object {
        /**
         * The listener lives only in a field, not in arguments. After the system recreates the
         * fragment, the parent fragment that shows it is the listener again.
         */
        fun newInstance(listener: OnOptionSelectedListener): SettingBottomSheetDialog {
            val dialog = SettingBottomSheetDialog()
            dialog.setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_App_BottomSheetDialog)
            dialog.listener = listener
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_bottom_setting_videocall,
            container,
            false
        )

        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A listener set by newInstance wins; if the parent does not implement the interface, the
        // cast gives null and option taps do nothing.
        if (listener == null) listener = parentFragment as? OnOptionSelectedListener
        // Option taps leave the sheet open; closing it is up to the listener, which receives this
        // fragment.
        binding.layoutBtnSetContact.setOnSafeClickListener {
            listener?.onOptionSelected(
                this,
                1
            )
        }

        binding.layoutBtnSetCall.setOnSafeClickListener {
            listener?.onOptionSelected(
                this,
                0
            )
        }
        binding.layoutRoot.setOnSafeClickListener{
            dismiss()
        }
    }

    /**
     * onCreateDialog reads this through theme, so the BottomSheetDialog is built with this style.
     */
    override fun getTheme(): Int {
        return R.style.ThemeOverlay_App_BottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            this.onDialogShown(
                dialogInterface
            )
        }

        // Cho phép chạm để dismiss
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    private fun onDialogShown(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        // design_bottom_sheet is the Material container that holds the content view; if it is not
        // found, the sheet keeps its default size and state.
        val bottomSheet = dialog.findViewById<View?>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<View?>(bottomSheet)
            // The container is shrunk to its content and then expanded, so the full content is
            // shown instead of the collapsed peek height.
            wrapContentHeight(bottomSheet)

            // Thiết lập trạng thái mặc định (có thể là HALF_EXPANDED, COLLAPSED, EXPANDED hoặc HIDDEN)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun wrapContentHeight(view: View) {
        val params = view.getLayoutParams()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT // Thay đổi chiều cao thành wrap_content
        view.setLayoutParams(params)
    }
}
