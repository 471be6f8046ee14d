/*
 * Runs the start-up steps in a fixed order: an optional country lookup, the remote settings, the
 * storage check, the home list into the session, then the button downloads. Country and
 * remote-config failures are logged and skipped, the storage check only gates the button download,
 * and a failed home load leaves the session as it was.
 */
package app.remoteconfig

import api.ApiClient
import app.settings.AppConfig
import app.settings2.AppPreferences
import com.dalmero.screen.colorcall.data.model.CommonInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import json.JsonParser
import logging.Logger
import session.AppSessionManager
import usecase.UseCase
import usecase.UseCase.NoParams
import videocall.DownloadButtonParams
import videocall.DownloadButtonUseCase
import videocall.Error
import videocall.GetHomeVideosUseCase
import videocall.Result
import videocall.Result.Success

/**
 * The start-up load: the user's country, the server-driven settings of the remote config, the
 * origin storage check, then the home list into the session and the button animations.
 */
class LoadRemoteConfigUseCase(
    private val apiClient: ApiClient,
    private val fetchOriginStorageUseCase: FetchOriginStorageUseCase,
    private val getHomeVideosUseCase: GetHomeVideosUseCase,
    private val downloadButtonUseCase: DownloadButtonUseCase,
    private val urlBuilder: AppConfig,
    private val preferences: AppPreferences,
    private val appSessionMng: AppSessionManager
) : UseCase<LoadRemoteConfigUseCase.Params, Result<Error, NoParams>>() {

    /** forceCountry: look the country up even when one is already stored. */
    data class Params(val forceCountry: Boolean)

    override suspend fun run(params: Params): Result<Error, NoParams> {
        /**
         * A lookup happens only when forced or while the stored country still equals
         * DEFAULT_COUNTRY, so a run after a successful lookup skips the network.
         */
        if (params.forceCountry || preferences.country == DEFAULT_COUNTRY) loadCountry()
        /**
         * Runs before the storage check and the home load, so those steps see whatever it changed
         * in preferences and AppConfig.
         */
        applyRemoteConfig()
        /**
         * A failed check does not stop the run; it only skips the button download below.
         */
        val storageReady = fetchOriginStorageUseCase.run(NoParams()) is Success
        val home = getHomeVideosUseCase.run(NoParams())
        if (home is Success) {
            appSessionMng.homeVideoCallData = home.value
            appSessionMng.setVideoCalls(home.value)
        }
        /**
         * Buttons are read from the session, so they may come from an earlier load when this one
         * failed.
         */
        val buttons = appSessionMng.getButtons()
        if (storageReady && buttons != null) {
            try {
                downloadButtonUseCase.run(DownloadButtonParams(buttons))
            } catch (e: Exception) {
                Logger.d(e, "Error download buttons")
            }
        }
        /**
         * Every return is Success; errors show only in the log, or as exceptions thrown by the two
         * use-case calls outside a try.
         */
        return Success(NoParams())
    }

    private fun loadCountry() {
        try {
            // An empty countryCodeUrl falls back to apiUrl. A reply of "us" with a newline becomes
            // "US", and a blank reply stores nothing.
            val country = apiClient.getCountry(AppConfig.countryCodeUrl.ifEmpty { AppConfig.apiUrl })
            if (!country.isNullOrEmpty()) {
                preferences.country = country.uppercase()
                urlBuilder.setCountry(preferences.country)
            }
        } catch (e: Exception) {
            Logger.d(e, "Error load country")
        }
    }

    // The remote config's common info carries the server-driven settings.
    private fun applyRemoteConfig() {
        try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            // fetchAndActivate starts an asynchronous fetch; getString reads the values that are
            // active when it runs.
            remoteConfig.fetchAndActivate()
            val json = remoteConfig.getString(KEY_COMMON_INFO)
            // A key missing from the config reads as empty, and then nothing is applied.
            if (json.isEmpty()) return
            val commonInfo = JsonParser().parse<CommonInfo>(json, CommonInfo::class.java)
            // Preferences change before AppConfig, so if updateFrom throws, the preferences keep
            // the new info while AppConfig keeps the old.
            preferences.applyCommonInfo(commonInfo)
            urlBuilder.updateFrom(commonInfo)
        } catch (e: Exception) {
            Logger.d(e, "Error load remote config")
        }
    }

    companion object {
        private const val DEFAULT_COUNTRY = "OT"
        private const val KEY_COMMON_INFO = "commonInfo"
    }
}
