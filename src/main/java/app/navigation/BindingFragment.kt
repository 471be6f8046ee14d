/*
 * Base fragment for screens built on a data-binding layout that each subclass names. When
 * attached, it hands itself to the activity and to the parent fragment if either is a Navigator,
 * and it withdraws from both on detach. The steps run in lifecycle order: onCreate builds the
 * banner loader, onCreateView inflates the binding, and onViewCreated runs setUpViews and then, if
 * asked, loads a banner. Navigation calls pass this fragment as host to replaceOrAddFragment.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ads.BannerAdLoader
import app.util.replaceOrAddFragment

abstract class BindingFragment<VB : ViewDataBinding, VM : BaseNavigatorViewModel<*>>  : Fragment(), Navigator {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB
    lateinit var loadBannerAds: BannerAdLoader
    protected abstract fun getLayoutId(): Int
    open fun shouldShowBannerAds():Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity and the parent fragment are checked separately, so both receive this
        // fragment when both are Navigators.
        context.takeIf { context is Navigator  }?.run {
            (this as Navigator).attachViewModel(this@BindingFragment)
        }

        parentFragment.takeIf { parentFragment is Navigator }?.run {
            (this as Navigator).attachViewModel(this@BindingFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the hosting activity is not a BaseActivity.
        loadBannerAds = BannerAdLoader(requireActivity() as BaseActivity<*, *>)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Tying bindings to the view lifecycle stops observers when the view is destroyed, even if
        // the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        activity.takeIf { it is Navigator }?.run { (this as Navigator).detachViewModel(this@BindingFragment) }
        parentFragment.takeIf { it is Navigator }?.run { (this as Navigator).detachViewModel(this@BindingFragment) }
    }

    /**
     * No-op here; a subclass that hosts child fragments can override it to receive them.
     */
    override fun attachViewModel(fragment: BindingFragment<*, *>) {

    }

    override fun detachViewModel(fragment: BindingFragment<*, *>) {

    }

    open fun setUpViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the binding exists and before any banner load.
        setUpViews()

        if (shouldShowBannerAds()) {
            loadBannerAds.loadBanner()
        }
    }

    override fun openFragment(fragment: Fragment, containerId: Int, transit: Int, addToBackStack: Boolean, tag: String?, enterAnimation: Int?, exitAnimation: Int?, popEnterAnimation: Int?, popExitAnimation: Int?) {
        replaceOrAddFragment(this,fragment,containerId,transit,addToBackStack,tag,enterAnimation,exitAnimation,popEnterAnimation,popExitAnimation)
    }
}
