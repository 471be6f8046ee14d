/*
 * Runs the app's left menu screen over a blurred copy of the activity content and binds it to
 * LeftMenuViewModel, which gets this fragment as its MenuListener. A "showMenuHome" argument
 * decides whether the theme row shows a home icon and label, and which path onBackNavigation
 * takes. The fragment registers with EventBus in onCreate and unregisters in onDestroy. While
 * registered, ShowButtonEvent toggles the menu image. Leaving the menu always posts
 * MenuEvent(true) and pops the parent back stack.
 */
package app.leftmenu

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.binding.AbstractLeftMenuBinding
import event.MenuEvent
import event.ShowButtonEvent
import app.hilt.AppScreens
import app.home.HomeFragment
import app.settings2.AppPreferences
import app.util.setOnSafeClickListener
import com.bumptech.glide.Glide
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.ui.leftmenu.LeftMenuViewModel
import com.dalmero.screen.colorcall.ui.main.MainActivity
import javax.inject.Inject
import androidx.transition.TransitionInflater
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.blur.RenderScriptBlurrer

class LeftMenuFragment : BaseFragment<AbstractLeftMenuBinding>(), MenuListener {

    @Inject
    lateinit var preferences: AppPreferences

    protected val viewModel: LeftMenuViewModel by viewModels()

    private var lastClickTime: Long = 0
    protected override val layoutId: Int
        protected get() = R.layout.fragment_left_menu

    private var isHomeMenu = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so onShowButtonCancelEvent only receives events
        // between these two calls.
        EventBus.getDefault().register(this)
        setSharedElementReturnTransition(
            TransitionInflater.from(requireActivity())
                .inflateTransition(R.transition.slide_right)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getActivity() != null) {
            // The blur source is the activity's content view, and ctRoot!! below requires it to be
            // a ViewGroup.
            val ctRoot = getActivity()?.getWindow()?.getDecorView()
                ?.findViewById<View>(android.R.id.content) as? ViewGroup
            val decor: View? = getActivity()?.getWindow()?.getDecorView()
            val windowBackground = decor?.background
            viewDataBinding.blurView.setupWith(
                ctRoot!!,
                RenderScriptBlurrer(
                    requireContext().applicationContext
                )
            )
                .setOverlay(windowBackground)
                .setScale(10f)
        }
        // This fragment becomes the viewModel's MenuListener, so the menu actions it relays arrive
        // at this class's overrides.
        viewModel.setListener(this)
        // Without a lifecycle owner, LiveData used in the layout's bindings would not refresh the
        // views.
        viewDataBinding.lifecycleOwner = this
        viewDataBinding.viewModel = viewModel
        val bundle: Bundle? = getArguments()
        if (bundle != null) {
            val showMenuHome: Boolean = bundle.getBoolean("showMenuHome")
            // With showMenuHome true, isHomeMenu becomes false and onBackNavigation takes its else
            // branch. A missing key reads as false, and with no arguments at all isHomeMenu keeps
            // its default of true.
            isHomeMenu = !showMenuHome
            // Only a true flag switches the icon and label to "home", the row's action then.
            if (showMenuHome) {
                Glide.with(requireActivity())
                    .load(R.drawable.ic_home)
                    .into(viewDataBinding.imgMyTheme)
                viewDataBinding.tvMyTheme.setText(getString(R.string.home))
            }
        }
        setupContactButton()
    }

    /*
    * For a contact team
    * */
    private fun setupContactButton() {
        viewDataBinding.layoutContact.setOnSafeClickListener {
            val country = preferences.country
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.setType("text/plain")
            emailIntent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(getString(R.string.email_contact))
            )
            // The subject carries the stored country, for example "[FR] To support dept".
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[$country] To support dept")
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Hello, ")
            // Any exception from starting the chooser is caught and shown as a short toast, so the
            // click never crashes the screen.
            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."))
            } catch (ex: Exception) {
                Toast.makeText(
                    requireActivity(),
                    "There are no email clients installed.", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onBackPressed() {
        navigateBack()
    }

    @Subscribe
    fun onShowButtonCancelEvent(event: ShowButtonEvent) {
        setCancelButtonVisible(event.isShow)
    }

    /**
     * Milliseconds, compared against differences of SystemClock.elapsedRealtime().
     */
    private var clickInterval = 1000

    override fun onHomeClick() {
        if (getActivity() != null) {
            // Debounce: with lastClickTime 5000, a click at 5600 (600 < 1000) is ignored, while
            // one at 6100 is accepted and stores 6100.
            if (SystemClock.elapsedRealtime() - lastClickTime < clickInterval) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            (getActivity() as MainActivity?)!!.addFragment(
                AppScreens.newInstance(),
                R.id.main_container,
                2, true, null
            )

            setCancelButtonVisible(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun setCancelButtonVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE, so the image keeps its space in the layout.
        viewDataBinding.imgMenu.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun navigateBack(): Boolean {
        // The event is posted before the pop, and the method returns true in every case.
        EventBus.getDefault().post(MenuEvent(true))
            parentFragmentManager.popBackStack()

        return true
    }

    override fun onBackNavigation() {
        // The home-menu path pops this fragment, then asks MainActivity to open its theme screen.
        // The other path posts MenuEvent(true) here and then again inside navigateBack.
        if (isHomeMenu) {
            if (getActivity() != null) {
                navigateBack()
                (getActivity() as MainActivity?)!!.openMyTheme()
            }
        } else {
            EventBus.getDefault().post(MenuEvent(true))
            (getActivity() as MainActivity?)!!.backToFragment(HomeFragment::class.java)
            navigateBack()
        }
    }

    override fun inject() =
        (generatedComponent() as LeftMenuFragmentInjector).injectLeftMenuFragment(this)

    /**
     * Both factories return a fragment without arguments, so such an instance keeps isHomeMenu
     * true.
     */
    companion object FACTORY {
        fun create(): LeftMenuFragment {
            return LeftMenuFragment()
        }

        fun newInstance() = create()
    }
}
