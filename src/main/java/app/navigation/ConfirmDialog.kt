/*
 * Yes/no bottom sheet built on a fixed binding type, with its layout defaulting to
 * dialog_base_confirm. Once the view is created, setupButtons fills two message lines and wires
 * the yes and no buttons, which record the answer in isConfirmed and then dismiss. When the
 * fragment is destroyed it posts a DialogResultEvent on the default EventBus. The event carries
 * dialogType, the answer, resultCode and notifyOnPause, so listeners get a result however the
 * sheet closed. Theme, sheet expansion and show-by-tag work as in the other bottom sheet base.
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
import androidx.fragment.app.FragmentManager
import app.binding.AbstractThemeBinding
import event.DialogResultEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus
import app.util.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalmero.screen.colorcall.R

abstract class ConfirmDialog : BottomSheetDialogFragment() {
    /**
     * The layout from getLayoutRes must produce an AbstractThemeBinding, because tvExtra1,
     * tvExtra2, btnYes and btnNo are all read through it.
     */
    open lateinit var binding: AbstractThemeBinding
    /**
     * Placed in the posted event so receivers can tell which dialog closed.
     */
    protected abstract val dialogType: Int
    open fun getLayoutRes(): Int = R.layout.dialog_base_confirm

    /**
     * Starts false, so a sheet closed by touching outside reports no unless yes had already set
     * it.
     */
    var isConfirmed: Boolean = false


    fun setAssets(assets: AssetManager) {
    }


    /**
     * Goes into the event unchanged unless a caller or subclass assigns it.
     */
    var resultCode: Int = -1
    /**
     * Private and never reassigned in this class, so every event carries false.
     */
    private var notifyOnPause: Boolean = false

    /**
     * The default argument calls getString on each call, so the fragment must be attached. This
     * also makes tvExtra1 visible.
     */
    open fun setFirstMessageId(text: String = getString(R.string.permission_require)) {

        binding.tvExtra1.setVisibility(View.VISIBLE)
        binding.tvExtra1.setText(text)

    }

    open fun setSecondMessageId(
        text: String = getString(R.string.permission_require),
        showButton: Boolean = true
    ) {
        // showButton controls the visibility of the second text line. setupButtons passes false,
        // so that line is hidden by default.
        binding.tvExtra2.setVisibility(if (showButton) View.VISIBLE else View.GONE)
        binding.tvExtra2.setText(text)


    }

    fun setFirstMessage(text: String) = setFirstMessageId(text)

    /**
     * Leaves showButton at its default of true, so calling this reveals the second line.
     */
    fun setSecondMessage(text: String) = setSecondMessageId(text)

    open fun onDialogBackPressed(
    ) {
        // The back key's release counts as no before dismissing.
        isConfirmed =false
        dismiss()
    }

    open fun setNoButtonText(resourceId: Int) {
        binding.btnNo.setText(resourceId)


    }

    open fun setYesButtonText(resourceId: Int) {
        binding.btnYes.setText(resourceId)
    }

    /**
     * Sets the default messages and the click listeners of the buttons
     */
    open fun setupButtons() {
        // The defaults are applied first, so an override that calls super can replace the texts
        // afterwards.
        setFirstMessageId()
        setSecondMessageId(showButton = false)

        binding.btnYes.setOnSafeClickListener {
            // The flag is assigned before dismiss() is called, so anything that runs from there sees
            // the chosen answer.
            isConfirmed = true
            dismiss()
        }

        binding.btnNo.setOnSafeClickListener {
            isConfirmed = false
            dismiss()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflateBinding assigns binding, which must happen before setAssets and the return read
        // it.
        inflateBinding(inflater, container)
        setAssets(binding.root.context.resources.assets)
        return binding.root
    }


    override fun onDestroy() {
        // Posting here rather than in the click handlers covers back, outside touch and buttons
        // alike. It also posts when the fragment is destroyed for a configuration change.
        super.onDestroy()

        // Each call of onDestroy posts one event carrying the type, isConfirmed, resultCode and
        // notifyOnPause.
        EventBus.getDefault().post(DialogResultEvent(dialogType, isConfirmed, resultCode, notifyOnPause))

    }


    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            // Consuming ACTION_UP of back routes it to onDialogBackPressed; other keys and
            // ACTION_DOWN pass through.
            dialog!!.setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onDialogBackPressed()
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        // Runs after lifecycleOwner is set, so the buttons are wired on a live binding.
        setupButtons()
    }

    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme).apply {
        setOnShowListener { dialog: DialogInterface -> setupBottomSheet(dialog) }
        setCanceledOnTouchOutside(true)
    }

    private fun setupBottomSheet(dialogInterface: DialogInterface) {
        (dialogInterface as BottomSheetDialog).findViewById<View?>(
            R.id.design_bottom_sheet
        )?.let {
            // Wrap-content height and STATE_EXPANDED show the whole sheet at once.
            BottomSheetBehavior.from(it).apply {
                setWrapContentHeight(it)
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    private fun setWrapContentHeight(view: View) {
        view.layoutParams = view.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        try {
            // Any fragment already under this tag is removed in the same transaction. An
            // IllegalStateException is logged and the sheet is not shown.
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

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is false because the dialog fragment attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutRes(),
            container,
            false
        )
    }
}
