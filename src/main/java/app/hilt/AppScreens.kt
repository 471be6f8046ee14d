/*
 * A fragment that shows the policy layout bound to a BaseViewModel. Its back button posts
 * ShowButtonEvent(true) on the default EventBus, then pops the parent back stack.
 */
package app.hilt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.AbstractPolicyBinding
import app.util.setOnSafeClickListener
import com.dalmero.screen.colorcall.R
import event.ShowButtonEvent
import org.greenrobot.eventbus.EventBus

/** The privacy-policy screen, opened from the left menu. */
class AppScreens : BaseHiltFragment<AbstractPolicyBinding, BaseViewModel>() {

    /**
     * The fragment's default factory creates it lazily, on its first access in onViewCreated.
     */
    private val viewModel: BaseViewModel by viewModels()

    override fun getLayoutId() = R.layout.fragment_policy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setPolicyData(viewModel)
        binding.navBackBtn.setOnSafeClickListener { navigateBack() }
    }

    /** Closes the screen; the left menu underneath shows its close button again. */
    fun navigateBack(): Boolean {
        // The event is posted before the pop, so subscribers hear it while this screen is still on
        // the stack; the method then returns true as handled.
        EventBus.getDefault().post(ShowButtonEvent(true))
        parentFragmentManager.popBackStack()
        return true
    }

    companion object {
        fun newInstance() = AppScreens()
    }
}
