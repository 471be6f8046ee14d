/*
 * Holds one banner view per activity and loads it with the shared ad request while the preference
 * allows. loadBanner(container, id) pins the container's view; otherwise load finds the view by id
 * on first use and keeps it, so show, hide and destroy act on the view last loaded.
 */
package app.ads

import android.view.View
import app.binding.AdContainerBinding
import app.navigation.BaseActivity
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Loads the anchored banner of an activity: the one handed to loadBanner(container, id), else the
 * activity's R.id.adView. It stays hidden while the preferences give no banner.
 */
class BannerAdLoader(private val activity: BaseActivity<*, *>) {
    private var adView: AdManagerAdView? = null

    fun loadBanner(container: AdContainerBinding, adUnitId: String) {
        adView = container.adView
        // The ad unit id is set only while empty, since an ad view accepts it just once.
        if (container.adView.adUnitId.isNullOrEmpty()) container.adView.adUnitId = adUnitId
        load()
    }

    fun loadBanner() = load()

    fun reloadBanner() = load()

    fun load() {
        // With no view handed in and no R.id.adView in the layout, load returns and does nothing.
        val view = adView ?: activity.findViewById<AdManagerAdView>(R.id.adView) ?: return
        adView = view
        if (!MainApplication.instance.preferencesHelper.supportAdaptiveBanner) {
            view.visibility = View.GONE
            return
        }
        if (view.adUnitId.isNullOrEmpty()) view.adUnitId = activity.getBannerAdId()
        // The size is likewise set only when none exists, taken from AdCoordinator.getAdSize.
        if (view.adSize == null) view.adSize = AdCoordinator.getAdSize(activity, view)
        view.visibility = View.VISIBLE
        view.loadAd(AdCoordinator.buildAdRequest())
    }

    fun showBanner() {
        if (MainApplication.instance.preferencesHelper.supportAdaptiveBanner) adView?.visibility = View.VISIBLE
    }

    fun hideBanner() {
        adView?.visibility = View.GONE
    }

    fun destroy() {
        adView?.destroy()
    }
}
