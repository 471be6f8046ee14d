/*
 * Hosts the app's main screen: a splash shown at creation and removed after a fixed delay, a
 * one-page pager, and fragments stacked over it for details, photo picking, crop results and
 * menus. Other screens and dialogs reach it through EventBus events, but it registers only after
 * AppInitializer finishes on an IO coroutine, so events posted earlier never arrive here. Creating
 * a theme is a chain: a storage permission check, then the rewardEarned flag chooses between the
 * photo picker and a watch-ads prompt. Confirm events then show a rewarded ad, whose callbacks set
 * the flag and open the picker. Ads start loading in onCreate, and the init-complete event reloads
 * them.
 */
package com.dalmero.screen.colorcall.ui.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdCoordinator
import app.ads.RewardedVideoListener as AdEventListener
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.rewarded.RewardItem
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.ui.dialog.FeedbackDialog
import com.dalmero.screen.colorcall.ui.dialog.FeedbackThankYouDialog
import com.dalmero.screen.colorcall.ui.dialog.InviteFeedbackDialog
import com.dalmero.screen.colorcall.ui.dialog.InviteRewardedDialog
import com.dalmero.screen.colorcall.ui.dialog.StoragePermissionDialog
import com.dalmero.screen.colorcall.ui.dialog.WatchAdsConfirmDialog
import crop.CropFragment
import crop.CropUtils
import crop.ResultCallback
import app.binding.AbstractMainBinding as ActivityMainBinding
import detail.DetailFragment
import event.AdsInitCompleteEvent
import event.CloseDetailEvent
import event.ConfirmAdEvent
import event.CreateThemEvent
import event.DetachSplashEvent
import event.DetailsClickEvent
import event.DialogExitAppEvent
import event.DialogResultEvent
import event.InterAdsCloseEvent
import event.ShowLeftMenuEvent
import event.ShowPopupEvent
import app.util.setTransparentStatusBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.leftmenu.LeftMenuFragment
import logging.Logger
import monitoring.TpMonitoring
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.PhotoPickerFragment
import app.settings2.AppPreferences
import profile.ProfileFragment
import purchase.PurchaseBottomSheet
import app.hilt.AppScreens
import session.AppSessionManager
import splash.SplashFragment
import startup.AppInitializer
import app.cache.CallScreenUtils
import java.util.ArrayList
import app.navigation.BaseActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Implements GeneratedComponentManager so Hilt can resolve this activity's component through
 * componentManager. ResultCallback receives crop results and AdEventListener receives rewarded-ad
 * callbacks.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>(), ResultCallback, AdEventListener, GeneratedComponentManager<Any> {

    /**
     * These three fields are filled by injectMainActivity at the top of onCreate; reading any of
     * them before that throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: AppPreferences
    lateinit var appSessionMng: AppSessionManager
    lateinit var tpMonitoring: TpMonitoring
    private lateinit var mainViewPagerAdapter: MainPagerAdapter
    /**
     * Built by the factory from getDefaultViewModelProviderFactory below. Its viewModelScope runs
     * this activity's coroutines, which are cancelled when the ViewModel is cleared, not at each
     * onDestroy, so they outlive a rotation.
     */
    protected val viewModel: MainViewModel by viewModels()
    /**
     * Starts false, is reset in onAdShowed and is set true only by onAdCompleted for the
     * "MainActivity" placement; proceedToMainContent reads it. Nothing clears it afterwards, so
     * once earned, later creations skip the ad prompt.
     */
    private var rewardEarned = false
    private val pageChangeCallback = PageChangeCallback()
    
    override fun getLayoutId(): Int = R.layout.activity_main

    /**
     * Lazy, so it is built on the first generatedComponent call, which is the injection at the
     * start of onCreate.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps super's factory in Hilt's activity factory, so viewModels() can build Hilt-provided
     * ViewModels.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    private fun setupInitializerPackage() {
        // AppInitializer.init runs off the main thread; registration waits until it returns.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            AppInitializer.init(this@MainActivity)
            // On the main thread, after onDestroy when that came first: an activity destroyed
            // meanwhile (rotation, finish) is not registered again.
            withContext(Dispatchers.Main) {
                if (!isDestroyed) EventBus.getDefault().register(this@MainActivity)
            }
        }
    }

    private fun persistOpenDate() {
        try {
            // firstOpenTime is written only while it is zero or negative, so the first launch time
            // is kept across launches, while lastOpenTime is overwritten on every onCreate.
            // Failures are logged rather than thrown, so onCreate carries on.
            if (preferences.firstOpenTime <= 0L) {
                preferences.firstOpenTime = System.currentTimeMillis()
            }
            preferences.lastOpenTime = System.currentTimeMillis()
        } catch (e: Exception) {
            Logger.error(e, "persistOpenDate error")
        }
    }

    private fun showSplash() {
        showFragment(
            SplashFragment(),
            R.id.splashContainer,
            2,
            true,
            null
        )
    }

    private fun detachSplash() {
        viewModel.viewModelScope.launch {
            // 8 × 500 ms keeps the splash up for 4 seconds after onCreate. The coroutine runs on
            // the main dispatcher, so the removal and the DetachSplashEvent happen on the UI
            // thread.
            repeat(8) { delay(500L) }
            removeFragment(SplashFragment::class.java)
            EventBus.getDefault().post(DetachSplashEvent())
        }
    }

    /**
     * Dispatches on the last fragment with a view (headless ones, such as Glide's, are skipped). super is never called, so Back never
     * finishes the activity directly. With no matching fragment on top, it asks for the left menu.
     */
    override fun onBackPressed() {
        // Get the top fragment from the stack
        val topFragment = supportFragmentManager.fragments.lastOrNull { it.view != null }

        // Each branch hands Back to the top screen's own close method. A fragment matching several
        // types takes the first matching branch.
        when (topFragment) {

            is DetailFragment -> {
                Logger.debug(">>>>>>>>>>>>>>>>>>onBackPressed showInterstitialManager")
                // The detail screen is not removed here; popFragment removes it when
                // InterAdsCloseEvent arrives.
                AdCoordinator.tryShowInterstitial(false)

            }
            is AppScreens -> {
                topFragment.navigateBack()
            }
            is ProfileFragment -> {
                topFragment.onBackPressed()
            }
            is PhotoPickerFragment -> {
                topFragment.closePicker()
            }
            is CropFragment -> {
                topFragment.close()
            }
            is LeftMenuFragment -> {
                topFragment.navigateBack()
            }
            else -> {
                // Also reached when no fragment has a view, since a null topFragment falls to
                // else.
                EventBus.getDefault().post(ShowLeftMenuEvent(true))
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt: the activity's fields are injected before anything reads them.
        (generatedComponent() as MainActivityInjector).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        window.setTransparentStatusBar()
        // The splash goes up before the rest of the setup, so it covers the pager while that is
        // built.
        showSplash()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        persistOpenDate()
        setupInitializerPackage()
        // Counted on every onCreate, so a recreation such as a rotation also increments it.
        MainApplication.instance.preferencesHelper.countOpenApp += 1
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        mainViewPagerAdapter = MainPagerAdapter(this)
        binding.viewPager.adapter = mainViewPagerAdapter
        // With swiping disabled, the pager changes page only in code; setupViewPager sets the same
        // flag again.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.isUserInputEnabled = false
        setupViewPager()
        setupAds()
        // Started last, so the 4-second splash timer begins after setup.
        detachSplash()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        tpMonitoring.release()
        // Clearing the adapter lets the pager drop the adapter, which holds this activity.
        binding.viewPager.adapter = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 115 is requested only by the 1009 branch of onDialogEvent, so this handles the
        // storage request alone.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty()) {
                // A single permission is requested, so only the first result is checked. An empty
                // array, as from a cancelled request, shows nothing and sends no event.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    proceedToMainContent()
                } else {
                    Toast.makeText(this, R.string.permission_reject, Toast.LENGTH_LONG).show()
                }
                tpMonitoring.permissionEvent().apply {
                    // Allow is 1 when granted and 0 otherwise, recorded for both outcomes.
                    setActionAllow(if (grantResults[0] == PackageManager.PERMISSION_GRANTED) 1 else 0)
                    send()
                }
            }
        }
    }

    /**
     * The start screen opens only when the reward was earned.
     */
    override fun onAdDismissed(rewardEarned: Boolean) {
        if (rewardEarned) {
            tpMonitoring.adsEvent().send()
            openStartScreen()
        }
    }

    override fun onUserEarnedReward(type: String, rewardItem: RewardItem) {
        "MainActivity" == type
    }

    override fun onAdLoaded(isReady: Boolean) {
    }

    /**
     * Clearing the flag as the ad starts means a dismissal before completion leaves it false, so
     * onAdDismissed does not open the start screen.
     */
    override fun onAdShowed(type: String) {
        if ("MainActivity" == type) {
            rewardEarned = false
        }
    }

    override fun onAdFailedToShow() {
        // A failed show only sends monitoring; nothing opens the start screen on this path.
        tpMonitoring.adsEvent().send()
    }

    override fun onAdCompleted(type: String) {
        if ("MainActivity" == type) {
            rewardEarned = true
            tpMonitoring.adsEvent().send()
        }
    }

    /**
     * event call when click create photo
     */

    @Subscribe
    fun onClickCreateThem(createThemEvent: CreateThemEvent) {
        // The theme type is stored before the permission check, so it is in the session whichever
        // path follows. Without permission, the flow resumes in onRequestPermissionsResult once it
        // is granted.
        appSessionMng.setCreateThemeType(createThemEvent.type)
        if (!CallScreenUtils.hasStoragePermissions(this)) {
            StoragePermissionDialog.newInstance().show(supportFragmentManager, null)
        } else {
            proceedToMainContent()
        }
    }

    // 1014: ads required before creating, 1015: ads explanation
    @Subscribe
    fun onConfirmAdModEvent(event: ConfirmAdEvent) {
        if (event.isValid) {
            // Any other type is ignored.
            when (event.type) {
                1014 -> {
                    if (event.isAccepted) {
                        // The event is configured here but not sent; the ad callbacks send it
                        // later.
                        tpMonitoring.adsEvent().apply {
                            setActionAllow(1)
                            setType("require_ads")
                        }
                        // The listener is set again before showing, so the callbacks return to
                        // this activity.
                        AdCoordinator.getRewardedVideoMgr().setListener(this)
                        // When no ad can be shown, the start screen opens directly, so a missing
                        // ad does not block creation.
                        if (!AdCoordinator.showRewardedAd(this, "MainActivity")) {
                            openStartScreen()
                        }
                    } else {
                        // Declining the required ad offers InviteRewardedDialog instead.
                        InviteRewardedDialog.newInstance(true).show(supportFragmentManager, null)
                    }
                }
                1015 -> {
                    tpMonitoring.adsEvent().apply {
                        setActionAllow(if (event.isAccepted) 1 else 0)
                        setType("explain_ads")
                    }
                    if (event.isAccepted) {
                        AdCoordinator.getRewardedVideoMgr().setListener(this)
                        if (!AdCoordinator.showRewardedAd(this, "MainActivity")) {
                            openStartScreen()
                        }
                    } else {
                        // On decline no ad runs, so the event is sent here.
                        tpMonitoring.adsEvent().send()
                    }
                }
            }
        }
    }

    /**
     * Display the detail fragment for the clicked item
     */

    @Subscribe
    fun onDetailsClickListener(event: DetailsClickEvent) {
        showFragment(
            DetailFragment.newInstance(event),
            R.id.main_container,
            2,
            false,
            null
        )
    }

    /**
     * Handles dialog results: storage permission request and feedback dialogs
     */

    @Subscribe
    fun onDialogEvent(event: DialogResultEvent) {
        // Types 1010 and 1012 build a dialog that is shown at the end; 1011 and 1009 act and
        // return early; any other type yields null and shows nothing.
        val dialog = when (event.type) {
            1010 -> {
                if (event.isAccepted) {

                    FeedbackDialog.newInstance()
                } else null
            }
            1012 -> {
                if (event.isAccepted) {
                    FeedbackThankYouDialog.newInstance()
                } else null
            }
            1011 -> {
                if (event.isAccepted) {
                    InviteFeedbackDialog.newInstance().show(supportFragmentManager, null)
                }
                return
            }
            1009 -> {
                if (event.isAccepted) {
                    requestPermissions(
                        arrayOf(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // From Android 13 (TIRAMISU), image access needs
                                // READ_MEDIA_IMAGES; READ_EXTERNAL_STORAGE no longer covers media
                                // there.
                                Manifest.permission.READ_MEDIA_IMAGES
                            } else {
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            }
                        ),
                        PERMISSION_REQUEST_CODE
                    )

                    tpMonitoring.permissionEvent().apply {
                        setType("storage")
                    }
                } else {
                    Toast.makeText(applicationContext, R.string.permission_reject, Toast.LENGTH_SHORT).show()
                }
                return
            }
            else -> null
        }
        dialog?.show(supportFragmentManager, null)
    }

    @Subscribe
    fun onDialogExitAppEvent(event: DialogExitAppEvent) {
        when {
            // finishAffinity closes this activity and the ones below it in the task.
            event.isExit -> {
                Toast.makeText(this@MainActivity, R.string.thanks_for_use, Toast.LENGTH_LONG)
                    .show()
                finishAffinity()
            }
            else -> {
                // This undoes showPurchaseDialog: the banner returns, the popup state clears and
                // paused drops, so onStart may again show the app-open ad.
                bannerAdsManager.showBanner()
                EventBus.getDefault().post(ShowPopupEvent(false))
                MainApplication.instance.paused = false
            }
        }
    }

    private fun openStartScreen() {
        // Permission is checked again because this is also reached from the ad callbacks and the
        // 1014/1015 branches.
        if (!CallScreenUtils.hasStoragePermissions(this)) {
            StoragePermissionDialog.newInstance().show(supportFragmentManager, null)
        } else {
            showFragment(
                PhotoPickerFragment.newInstance(),
                R.id.main_container,
                2,
                true,
                null
            )
        }
    }

    private fun proceedToMainContent() {
        // Example: on the first creation rewardEarned is false, so the watch-ads prompt appears;
        // after a completed ad, the same event goes straight to the picker.
        if (rewardEarned) {
            openStartScreen()
        } else {
            WatchAdsConfirmDialog.newInstance(true).show(supportFragmentManager, null)
        }
    }

    @Subscribe
    fun onInterAdsCloseEvent(event: InterAdsCloseEvent) {
        popFragment(true)
    }

    override fun onStart() {
        super.onStart()
        val appOpenAdsEnabled = preferences.isAppOpenAdsEnabled
        // Both flags must be set. While paused, as with the purchase sheet open, nothing is shown.
        if (preferences.isShowAppOpenAds && appOpenAdsEnabled) {
            if (MainApplication.instance.paused) {
                return
            }
            // The ad is shown only while the application is not marked initialized. The 500 ms
            // delay lets the activity finish starting, and clearing the flag afterwards allows one
            // show until the next init-complete event sets it again.
            if (!MainApplication.instance.initialized) {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    delay(500)
                    AdCoordinator.showAppOpenAd()
                    preferences.setShowAppOpenAds(false)
                }
            }
        }
    }

    override fun onStop() {
        // Leaving the foreground always ends settings mode and marks the session inactive.
        if (preferences.isInSetting) {
            preferences.isInSetting = false
        }
        appSessionMng.setActive(false)
        super.onStop()
    }

    @Subscribe
    fun onAdsInitCompleteEvent(event: AdsInitCompleteEvent) {
        // setupAds sets the initialized flag before posting this event, so on that path the reload
        // always runs.
        if (AdCoordinator.isAdsInitialized()) {
            Logger.debug(">>>>>>>>>MainActivity on BannerAds")
            // Once init is confirmed, the banner, interstitial, rewarded ad and app-open manager
            // are loaded again, and the app-open flag is re-armed.
            bannerAdsManager.reloadBanner()
            AdCoordinator.retryInterstitialLoad()
            AdCoordinator.loadRewardedAd()
            AdCoordinator.getAppOpenManager()
            preferences.setShowAppOpenAds(true)
        }
    }

    private fun setupAds() {

        // Register test devices
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTestDeviceIds(emptyList())
                .build()
        )
        // Initialize Mobile Ads
        MobileAds.initialize(this) { initializationStatus: InitializationStatus ->
            AdCoordinator.setAdsInitialized(
                true
            )
            EventBus.getDefault().post(AdsInitCompleteEvent())
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                AdCoordinator.getAppOpenManager()
                MainApplication.instance.preferencesHelper.setShowAppOpenAds(true)
            }
        }

        // These loads start at once without waiting for initialization; the init event reloads
        // them.
        AdCoordinator.getRewardedVideoMgr().setListener(this)
        AdCoordinator.loadRewardedAd()
        AdCoordinator.getOrCreateInterstitialManager(this)
        AdCoordinator.retryInterstitialLoad()
        // BannerAds
        if (bannerAdUnitId.isNotEmpty()) {
            bannerAdsManager.loadBanner(binding.adContainer, bannerAdUnitId)
        }
    }

    private fun setupViewPager() {
        val pager = binding.viewPager
        // The registered callback has no overrides, so page changes trigger no action here.
        pager.registerOnPageChangeCallback(pageChangeCallback)
        pager.isUserInputEnabled = false
        pager.currentItem = 0
    }

    /**
     * Shows ProfileFragment in menuContainer; openMyTheme reuses it.
     */
    fun showMenu() {
        showFragment(
            ProfileFragment.newInstance(),
            R.id.menuContainer,
            2,
            true,
            null
        )
    }

    /** The left menu's "My themes" row. */
    fun openMyTheme() = showMenu()

    fun showPurchaseDialog() {
        // Hides the banner and sets paused, so onStart skips the app-open ad while the sheet is
        // open; a DialogExitAppEvent with isExit false reverses both.
        bannerAdsManager.hideBanner()
        EventBus.getDefault().post(ShowPopupEvent(true))
        MainApplication.instance.paused = true
        PurchaseBottomSheet.newInstance()
            .show(supportFragmentManager, null)
    }

    override fun onCropFinish(result: CropFragment.CropResult?) {
        (findFragment(CropFragment::class.java) as? CropFragment)?.close()
        result?.run {

            // Any other result code does nothing, and no event is sent. A result with no Uri
            // returns silently.
            if (resultCode == RESULT_OK) {
                val resultUri = CropUtils.getResultUri(data) ?: return
                val filepath = resultUri.toString()
                // The cropped image becomes the only entry in the session's call list and is also
                // the current call, which the detail screen then opens.
                val videoCallEntity = VideoCall("99999", "", filepath)
                val detailsClickEvent = DetailsClickEvent(videoCallEntity, null)
                val videoCalls: MutableList<VideoCall> = ArrayList()
                videoCalls.add(videoCallEntity)
                appSessionMng.setCurrentVideoCall(videoCallEntity)
                appSessionMng.setVideoCalls(videoCalls)
                tpMonitoring.createEvent().setInUI(appSessionMng.getInUi())
                tpMonitoring.createEvent().setStatusCreate(1)
                val detailFragment = DetailFragment.newInstance(detailsClickEvent)
                val args = Bundle()
                args.putString("UriPhotoCrop", resultUri.toString())
                // Tells the detail screen it was opened from the crop screen, with the cropped
                // photo's Uri.
                args.putBoolean("startFromScreenCrop", true)
                detailFragment.arguments = args

                showFragment(
                    detailFragment,
                    R.id.main_container,
                    2,
                    false,
                    null
                )
            }
        } ?: run {
            // With no result, creation is recorded as status 0 and sent.
            tpMonitoring.createEvent().setStatusCreate(0)
            tpMonitoring.sendCreateEvent()
        }
    }

    /**
     * Only a DetailFragment on top is removed; for any other top fragment this does nothing.
     * CloseDetailEvent is posted with its result before the removal is committed.
     */
    fun popFragment(animated: Boolean) {
        val topFragment = supportFragmentManager.fragments.lastOrNull { it.view != null }

        if (topFragment is DetailFragment) {
            EventBus.getDefault().post(CloseDetailEvent(topFragment.getResult()))
            supportFragmentManager
                .beginTransaction().apply {
                if (animated) {
                    setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                }
                remove(topFragment)
            }.commit()
        }
    }

    /**
     * Has no overrides, so it reacts to no page change.
     */
    private class PageChangeCallback : ViewPager2.OnPageChangeCallback() {}

    companion object {
        /**
         * Matched in onRequestPermissionsResult against the request made for dialog type 1009.
         */
        private const val PERMISSION_REQUEST_CODE = 115
    }
}
