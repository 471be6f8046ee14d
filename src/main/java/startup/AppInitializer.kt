/*
 * The bare read of ExoVideoPlayer.cache is the whole start-up step; its value is discarded. The
 * context only names the package in the log.
 */
package startup

import android.content.Context
import logging.Logger
import video.player.ExoVideoPlayer

/** Start-up work that must not run on the main thread: opens the players' shared video cache before the grid needs it. */
object AppInitializer {
    fun init(context: Context) {
        ExoVideoPlayer.cache
        Logger.log("AppInitializer: video cache ready for ${context.packageName}")
    }
}
