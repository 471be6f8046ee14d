/*
 * Checks readiness by copying a stored video storage into AppConfig, then asking AppConfig to
 * resolve one; a non-empty result means ready.
 */
package app.calls

import app.settings.AppConfig
import app.settings2.AppPreferences

/**
 * The origin storage is the video storage the last config stored; it is ready once the app's
 * URLs have a storage to point at.
 */
class OriginStorageChecker(
    private val preferences: AppPreferences,
    private val appConfig: AppConfig
) : SyncStatusChecker {

    override suspend fun isReady(): Boolean {
        // An empty stored value leaves AppConfig's own storage in place.
        if (preferences.videoStorage.isNotEmpty()) {
            appConfig.videoStorage = preferences.videoStorage
        }
        return appConfig.resolveVideoStorage().isNotEmpty()
    }
}
