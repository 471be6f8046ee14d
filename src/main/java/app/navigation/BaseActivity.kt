/*
 * Generic activity base that inflates a data-binding layout supplied by the subclass, keeps one
 * banner ad loader across the lifecycle, installs a crash handler, and routes fragment navigation
 * through shared helpers. onCreate has to run before anything reads binding or loadBannerAds,
 * because both are lateinit and are assigned there. The full Navigator openFragment hands every
 * argument to replaceOrAddFragment. The short overloads showFragment, replaceFragment and
 * addFragment all go through Navigator.NavigatorDefaults.openFragment. Fragment lookup and removal
 * compare exact runtime classes against the fragments currently held by supportFragmentManager.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ads.BannerAdLoader
import app.cache.CrashHandler
import app.cache.MediaUtils
import logging.Logger
import app.util.replaceOrAddFragment
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication

abstract class BaseActivity<VB : ViewDataBinding, VM : BaseNavigatorViewModel<*>> : AppCompatActivity(), Navigator {
    /**
     * When true, which is the default, onCreate switches the status bar to light appearance; a
     * subclass overrides this to false to skip that step.
     */
    protected open val isEdgeToEdgeEnabled: Boolean=true
    /**
     * Assigned in onCreate from getLayoutId(); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB
    /**
     * Handles intent to navigate to the fragment.
     */
    override fun openFragment(
        fragment: Fragment,
        containerId: Int,
        transit: Int,
        addToBackStack: Boolean,
        tag: String?,
        customEnterAnim: Int?,
        customExitAnim: Int?,
        customPopEnterAnim: Int?,
        customPopExitAnim: Int?
    ) {
        // Passes this activity and every animation argument unchanged, so null animation arguments
        // are handled by replaceOrAddFragment.
        replaceOrAddFragment(
            this,
            fragment,
            containerId,
            transit,
            addToBackStack,
            tag,
            customEnterAnim,
            customExitAnim,
            customPopEnterAnim,
            customPopExitAnim
        )
    }


    /**
     * Created in onCreate for this activity. onResume, onDestroy and bannerAdsManager all read it,
     * so each depends on onCreate having run first.
     */
    lateinit var loadBannerAds: BannerAdLoader
    /**
     * These Navigator callbacks do nothing here; since overrides stay open, subclasses can give
     * them a body.
     */
    override fun attachViewModel(fragment: BindingFragment<*, *>) {

    }

    override fun detachViewModel(fragment: BindingFragment<*, *>) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView both inflates the layout and installs it. Setting lifecycleOwner
        // afterwards lets LiveData expressions in the layout follow this activity's lifecycle.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        with(binding){
            lifecycleOwner = this@BaseActivity
        }
        if (isEdgeToEdgeEnabled) {
            WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = true
        }
        loadBannerAds = BannerAdLoader(this)
        // Each activity's onCreate reads the current default handler first. The type check stops a
        // CrashHandler from being wrapped in another one when several activities are created.
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()

        // Wrap the current handler unless it is already a CrashHandler
        if (oldHandler !is CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(
                CrashHandler(
                    oldHandler!!
                )
            )
        }
    }

    override fun onDestroy() {
        // Destroys the loader only when the banner id string is non-empty, which is the same
        // condition onResume uses before loading.
        if (getBannerAdId().length > 0) {
            loadBannerAds.destroy()
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar up button is treated as back; every other item falls through to the default
        // handling.
        return if (id == android.R.id.home) {
            onBackPressed() // back button
            true
        } else super.onOptionsItemSelected(item)
    }

    private var adsPending: Boolean = false
    override fun onResume() {
        super.onResume()
        try {
            if (adsPending) {
                adsPending = false
            }
            // Loads only when the id is non-empty and MainApplication.instance.initialized is
            // false. A RuntimeException from the id lookup or the load is logged and not rethrown.
            if (getBannerAdId().length > 0) {
                if (!MainApplication.instance.initialized) loadBannerAds.load()
            }
        } catch (e: RuntimeException) {
            Logger.instance.log("RuntimeException Ads")
        }
    }

    fun hideSoftKeyboard(v: View) {
        // Uses the window token of v. Any exception is swallowed, so a failure leaves the keyboard
        // as it was.
        try {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        } catch (ignore: Exception) {
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Four-finger touch
        if (event?.pointerCount == 4) {
            // Fires only when exactly four pointers are down. The event still goes to super either
            // way.
            MediaUtils.instance.trackLaunch()
        }
        return super.onTouchEvent(event)
    }


    protected abstract fun getLayoutId(): Int


    /**
     * Open, so a subclass can return an empty string to turn off both the banner load and its
     * destroy.
     */
    open fun getBannerAdId(): String {
        return getString(R.string.admod_ad_banner_id)
    }


    open fun <T : Fragment?> findFragmentByClass(clazz: Class<T>): Fragment? {
        // Matches the exact runtime class, so fragments that are subclasses of clazz are not
        // found. Returns the first match in the manager's list, or null if there is none.
        return supportFragmentManager.fragments
            .firstOrNull {
                it.javaClass == clazz
            }
    }

    open fun <T : Fragment?> removeFragmentsOfType(
        clazz: Class<T>
    ) {
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.javaClass == clazz) {
                // Each match gets its own transaction. commit() is asynchronous, so the list being
                // iterated does not change during the loop.
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }

    }

    /** openFragment with the Navigator's default animations (the short form fragments and MainActivity call). */
    fun openFragment(fragment: Fragment, containerId: Int, transit: Int, addToBackStack: Boolean, tag: String?) =
        Navigator.NavigatorDefaults.openFragment(this, fragment, containerId, transit, addToBackStack, tag, null, null, null, null, 480, null)

    /**
     * showFragment, replaceFragment and addFragment all take the same path; the names do not
     * choose between add and replace. Only showFragment defaults tag to null.
     */
    fun showFragment(fragment: Fragment, containerId: Int, transit: Int, addToBackStack: Boolean, tag: String? = null) =
        openFragment(fragment, containerId, transit, addToBackStack, tag)

    fun replaceFragment(fragment: Fragment, containerId: Int, transit: Int, addToBackStack: Boolean, tag: String?) =
        openFragment(fragment, containerId, transit, addToBackStack, tag)

    fun addFragment(fragment: Fragment, containerId: Int, transit: Int, addToBackStack: Boolean, tag: String?) =
        openFragment(fragment, containerId, transit, addToBackStack, tag)

    fun <T : Fragment?> findFragment(clazz: Class<T>): Fragment? = findFragmentByClass(clazz)

    fun <T : Fragment?> removeFragment(clazz: Class<T>) = removeFragmentsOfType(clazz)

    /** Pops every back-stack entry, back to [clazz] under them (the home page is never on the back stack). */
    fun <T : Fragment?> backToFragment(clazz: Class<T>) {
        // Nothing is popped when no fragment of exactly clazz is present. Otherwise, popping with
        // a null name and INCLUSIVE clears the whole back stack.
        if (findFragmentByClass(clazz) != null) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Both properties read through on every access, to loadBannerAds and to getBannerAdId()
     * respectively.
     */
    val bannerAdsManager: BannerAdLoader get() = loadBannerAds

    val bannerAdUnitId: String get() = getBannerAdId()
}
