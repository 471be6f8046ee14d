package com.dalmero.screen.colorcall.application

import analytics.AnalyticsInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.injection.ApplicationBase
import com.dalmero.screen.colorcall.ads.AppOpenAdManager
import logging.Logger
import app.cache.DeviceInfo
import monitoring.TpMonitoring
import app.remoteconfig.LoadConfigUseCase
import app.remoteconfig.LoadRemoteConfigUseCase
import session.AppSessionManager
import app.settings2.AppPreferences

class MainApplication : ApplicationBase() {

    lateinit var MOBILE_ID: String
    lateinit var loadRemoteConfigUseCase: LoadRemoteConfigUseCase
    lateinit var initPrivateKeyUseCase: LoadConfigUseCase
    lateinit var appSessionMng: AppSessionManager
    lateinit var HEADER_USER_AGENT: String
    lateinit var preferencesHelper: AppPreferences
    lateinit var tpMonitoring: TpMonitoring

    var initialized: Boolean = false
    var paused: Boolean = false
    var startTime: Long = 0L
        private set

    // Initializes the private key first, then applies the remote config settings and loads the remote config.
    private fun fetchRemoteConfig() {
        initPrivateKeyUseCase.execute(LoadConfigUseCase.Params(null)) {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.setConfigSettingsAsync(configSettings)
            loadRemoteConfigUseCase.execute(LoadRemoteConfigUseCase.Params(false)) {
                // This flag becomes true only after both the private key use case and the remote
                // config load have called back.
                appSessionMng.remoteConfigLoaded.value = true
            }
        }
    }

    override fun onCreate() {
        // Set before anything else runs so instance works for the rest of startup; reading
        // instance before onCreate throws UninitializedPropertyAccessException.
        _instance = this
        super.onCreate()
        // Recorded once per process, and only this class can write it.
        startTime = System.currentTimeMillis()
        Logger.init()
        DeviceInfo.init(this)
        AnalyticsInitializer(this).initialize()
        // Made here, so that it follows the activities from the first one on: MainActivity asks it to show at the start.
        AppOpenAdManager.getInstance()
        fetchRemoteConfig()
    }

    companion object {
        private lateinit var _instance: MainApplication
        @JvmStatic
        val instance: MainApplication get() = _instance
    }
}
