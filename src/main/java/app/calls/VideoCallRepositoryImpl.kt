/*
 * Loads the video-call list for the home screen, preferring a database cache over the network.
 * getActiveVideoCalls first restores saved buttons into the session, then returns the cached list
 * when its stamp matches the stored update marker and the session already holds home video data.
 * Otherwise it fetches the configured URL, and getHomeVideoCallsFor picks the list for the user's
 * country, saves buttons and caches the result. When both fetch attempts fail, loadDefaultVideos
 * parses a bundled asset read by readTextAsset.
 */
package app.calls

import api.ApiClient
import com.google.gson.reflect.TypeToken
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.CacheResHome
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.Button
import com.dalmero.screen.colorcall.data.model.HomeVideoCall
import app.settings.AppConfig
import app.videocall.dao.CacheResHomeDao
import app.videocall.dao.VideoCallDao
import json.JsonParser
import logging.Logger
import app.settings2.AppPreferences
import result.Failure
import result.Result
import session.AppSessionManager
import app.cache.MediaUtils
import java.io.IOException
import java.lang.reflect.Type

class VideoCallRepositoryImpl(
    private val apiClient: ApiClient,
    private val videoCallDao: VideoCallDao,
    private val cacheResHomeDao: CacheResHomeDao,
    private val urlBuilder: AppConfig,
    private val preferences: AppPreferences,
    private val appSessionMng: AppSessionManager
) : VideoCallQuery {

    override suspend fun getActiveVideoCalls(): List<VideoCall> {
        val buttons = preferences.dataButtons
        if (buttons.isNotEmpty()) {
            val buttonList = MediaUtils.parseList<Button>(
                buttons, Button.listType
            )
            appSessionMng.setButton(buttonList)
        }
        val home = cacheResHomeDao.getHome()
        val lastUpdate = preferences.latestUpdate
        // The cache counts only when it is non-empty and stamped with the same lastUpdate value
        // now in preferences, so a changed preference value forces a network fetch.
        if (home != null && home.data.isNotEmpty() && home.lastUpdate == lastUpdate) {
            val videoHome = appSessionMng.homeVideoCallData
            // Even a matching cache is skipped unless the session's homeVideoCallData is
            // non-empty, in which case control falls through to the network.
            if (videoHome != null && videoHome.isNotEmpty()) {
                val videoCalls: List<VideoCall> = MediaUtils.parseList(
                    home.data, VideoCall.listType
                )
                Logger.log("videoCalls from cache $videoCalls")
                return videoCalls
            }
        }
        // Stays empty if a fetch succeeds with no alldata, since getHomeVideoCallsFor then returns
        // an empty list.
        var result: MutableList<VideoCall> = ArrayList()
        val urlStr = urlBuilder.newConfiguredUrl.toString()
        Logger.log("homepage Url $urlStr")
        val response = apiClient.get(urlStr)
        if (response is Result.Success) {
            result.addAll(getHomeVideoCallsFor(response.data))
        }
        // On failure retry once, then fall back to the bundled default list
        if (response is Failure) {
            val responseBackup = apiClient.get(urlStr)
            if (responseBackup is Result.Success) {
                result.addAll(getHomeVideoCallsFor(responseBackup.data))
            }
            if (responseBackup is Failure) {
                try {
                    result = loadDefaultVideos() as MutableList<VideoCall>
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    override suspend fun getVideoCalls(): List<VideoCall> {
        return videoCallDao.getAll()
    }

    private suspend fun getHomeVideoCallsFor(res: HomeVideoCall): List<VideoCall> {
        // Returns early without updating buttons or the cache, so a stale cache row survives an
        // empty response.
        if (res.alldata == null || res.alldata!!.isEmpty()) return listOf()
        appSessionMng.setButton(res.buttons)
        preferences.dataButtons = JsonParser().toJson(res.buttons)

        // Pick the entry for the user's country; the "OT" entry is the fallback
        val userCountryCode: String = preferences.country
        var videoCalls: List<VideoCall> = listOf()
        var videoCallsBK: List<VideoCall> = listOf()
        for (item in res.alldata!!) {
            // Country codes compare case-insensitively, so a preference of "de" matches an entry
            // "DE"; if several entries match, the last one wins.
            if (item.country?.uppercase().equals(BK_COUNTRY_CODE)) {
                videoCallsBK = item.data ?: listOf()
            }
            if (userCountryCode.uppercase().equals(item.country?.uppercase())) {
                videoCalls = item.data ?: listOf()
            }
        }
        // An empty list for the user's country also falls back, not only a missing country.
        if (videoCalls.isEmpty()) {
            videoCalls = videoCallsBK
        }
        val json: String = JsonParser().toJson(videoCalls)
        // Stamps the cache with the current latestUpdate, the value getActiveVideoCalls compares
        // against on the next call.
        cacheResHomeDao.insert(CacheResHome(data = json, lastUpdate = preferences.latestUpdate))
        return videoCalls
    }

    private fun loadDefaultVideos(): List<VideoCall> {
        try {
            val defaultsJson: String? = readTextAsset("infodata.json")
            val type: Type = VideoCallListToken().getType()
            val videoCalls: List<VideoCall> = JsonParser().fromJson(defaultsJson, type)
            // Every bundled entry is marked online.
            for (i in videoCalls.indices) {
                videoCalls[i].online = true
            }
            Logger.log(">>>>>>>>>getHomeDefaultOffline: " + videoCalls.size)
            return videoCalls
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception during reading or parsing yields an empty list.
        return emptyList()
    }

    /**
     * Returns null when the asset cannot be opened or read.
     */
    private fun readTextAsset(fileName: String): String? {
        try {
            val input = MainApplication.instance.assets.open(fileName)
            return input.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Subclassing TypeToken keeps the generic List<VideoCall> type available at runtime for JSON
     * parsing.
     */
    private class VideoCallListToken : TypeToken<List<VideoCall>>()

    companion object {
        private const val BK_COUNTRY_CODE = "OT"
    }
}
