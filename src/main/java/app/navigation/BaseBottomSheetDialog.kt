/*
 * Base for bottom sheet dialog fragments whose content is a data-binding layout taken from
 * getLayoutRes(). onCreateView inflates the binding. onViewCreated then makes this fragment the
 * binding's lifecycle owner and calls onViewReady, where subclasses wire up their views. The
 * dialog is built with a fixed theme, and once shown its sheet gets wrap-content height and is
 * expanded. The back key's release goes through dismissDialog, and show() replaces any fragment
 * that already has the same tag.
 */
package app.navigation

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.AssetManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import logging.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalmero.screen.colorcall.R

/**
 * Base class for bottom sheet dialog fragments
 */
abstract class BaseBottomSheetDialog<DB : ViewDataBinding> : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; it is not valid before that point.
     */
    open lateinit var binding: DB
    abstract fun getLayoutRes(): Int

    /**
     * dismissDialog resets this to false before dismissing.
     */
    var isDismissing: Boolean = false

    /** The answer a yes/no sheet reports when it closes. */
    var isConfirmed: Boolean = false

    /**
     * Hook called after lifecycleOwner is set, so LiveData bindings are already active when
     * subclasses wire up views.
     */
    open fun onViewReady() {
    }

    fun setAssets(assets: AssetManager) {
    }

    fun setCancelableOutside(cancelableOutside: Boolean) {
        // Has no effect while the dialog has not been created yet, for example before show().
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(cancelableOutside)
        }
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
    }

    open fun dismissDialog() {
        isDismissing = false
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inflateBinding(inflater, container)
        setAssets(binding.root.context.resources.assets)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Installed in onStart because the dialog exists by then. Consuming ACTION_UP of back
            // sends it to dismissDialog instead of the dialog's own back handling; other keys and
            // ACTION_DOWN pass through.
            dialog!!.setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dismissDialog()
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        onViewReady()
    }

    /**
     * onCreateDialog reads this through theme.
     */
    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme).apply {
        // The sheet view only exists once the dialog is shown, so its height and state are set
        // from the show listener.
        setOnShowListener { dialog: DialogInterface -> setupBottomSheet(dialog) }
        setCanceledOnTouchOutside(true)
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        (dialogInterface as BottomSheetDialog).findViewById<View?>(
            R.id.design_bottom_sheet
        )?.let {
            // WRAP_CONTENT height together with STATE_EXPANDED opens the sheet fully at its
            // content height instead of at a peek height.
            BottomSheetBehavior.from(it).apply {
                setWrapContentHeight(it)
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun setWrapContentHeight(view: View) {
        // Assigning layoutParams back to the view makes it apply the changed height.
        view.layoutParams = view.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            // Removing the fragment with the same tag in this transaction keeps a single instance
            // per tag, and addToBackStack lets back pop it. An IllegalStateException, such as one
            // thrown after state is saved, is logged and the sheet is not shown.
            val ft = fragmentManager.beginTransaction()
            val prev = fragmentManager.findFragmentByTag(tag)
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            show(ft, tag)
        } catch (e: IllegalStateException) {
            Logger.instance.log("IllegalStateException:" + e.message)
        }
    }
}
