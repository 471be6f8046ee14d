/*
 * Plays call videos in one PlayerView that is moved between parent layouts, picking a local file
 * when one is usable and a network URL otherwise. init must run first: it builds the view and the
 * MediaEngine and registers this object as the engine's listener. Each play call stops the engine,
 * zeroes the view's alpha and reattaches it to the new parent; the first-frame callback then fades
 * it in. Engine state and error events are forwarded to every PlayerListener, and network playback
 * can read through a process-wide disk cache held in the companion object.
 */
package video.player

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import app.settings.AppConfig
import app.cache.CacheCrypto
import app.cache.CacheDirs
import app.cache.MediaUtils
import logging.Logger
import com.google.android.exoplayer2.ui.PlayerView
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import media.cache.CachedSource
import media.cache.LruEvictor
import media.cache.MediaCache
import media.database.CacheDatabaseProvider
import media.http.HttpSource
import media.player.MediaEngine
import media.player.MediaEntry
import media.player.PlaybackError
import media.player.PlayerControl
import media.source.StreamSource
import media.util.MediaUtil
import java.io.File

/**
 * urlBuilder is only used to turn a VideoCall into a network URL when no usable local file exists.
 */
class ExoVideoPlayer(private val urlBuilder: AppConfig) : PlayerControl.Listener {
    private lateinit var playerView: PlayerView
    private var player: MediaEngine? = null
    private val listeners: ArrayList<PlayerListener> = arrayListOf()

    interface PlayerListener {
        fun onPlayStarted()
        fun onPlayEnded()
        fun onError()
        fun onBuffering()
        fun onReady(ready: Boolean)
        fun onFirstFrame()
    }

    /**
     * Resets first, so a reattached view stays transparent until the engine reports a new first
     * frame.
     */
    private fun attachPlayerView(viewGroup: ViewGroup, index: Int? = null) {
        resetPlayerView()
        // An Android View can have only one parent, so it is detached before addView or addView
        // would throw.
        getParentGroup()?.removeView(playerView)
        if (index != null)
            viewGroup.addView(playerView, index)
        else
            viewGroup.addView(playerView)
    }

    private fun getParentGroup(): ViewGroup? {
        return playerView.parent as? ViewGroup
    }

    private fun removePlayerView() {
        resetPlayerView()
        getParentGroup()?.removeView(playerView)
        Logger.log("ExoPlayVideo removeFromParent")
    }

    private fun resetPlayerView() {
        player?.stop(true)
        // Cancelling also drops a pending fade-out end action from hideView, so a view reattached
        // mid-fade is not removed afterwards.
        playerView.animate().cancel()
        // Alpha 0 is the signal onRenderedFirstFrame checks before fading in.
        playerView.alpha = 0f
    }

    @Synchronized
    fun playVideoCall(viewGroup: ViewGroup, videoCall: VideoCall, bCache: Boolean) {
        // A file counts as usable only if the path is set, exists and has a length above zero; an
        // empty file falls through to the network URL.
        if (videoCall.file != null && File(videoCall.file!!).exists() && File(videoCall.file!!).length() > 0) {
            // With bCache the raw path goes straight to playFile without converting it to a Uri.
            if (bCache) {
                playFile(viewGroup, videoCall.file!!)
                return
            }
            var uri: Uri?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri =
                    MediaUtils.getVideoUriForPath(MainApplication.instance.applicationContext, videoCall.file!!)
            } else {
                uri = Uri.fromFile(File(videoCall.file!!))
            }
            // A null Uri skips local playback and falls through to streaming.
            if (uri != null) {
                val videoUrl = uri.toString()
                playFile(viewGroup, videoUrl)
                return
            }
        }

        val videoUrl = videoCall.toUrl(urlBuilder = urlBuilder)
        playUrl(viewGroup, videoUrl)
    }


    /**
     * Returns true once playback has been requested, not once it has started. Before init, the
     * lateinit playerView throws, and the catch turns that into false.
     */
    @Synchronized
    fun playUrl(parent: ViewGroup, url: String, allowCache: Boolean = false): Boolean {
        try {
            attachPlayerView(parent)
            playerView.visibility = View.VISIBLE
            var mediaSourceFactory: StreamSource.Factory? = null
            var mediaItem: MediaEntry? = null
            val uri = Uri.parse(url)
            // The cache path wraps the HTTP source in the shared companion cache, so repeated
            // plays of the same URL can be served from disk.
            if (allowCache) {
                val cacheDataSourceFactory = CachedSource.Factory()
                    .setCache(cache)
                    .setUpstreamFactory(HttpSource.Factory().setUserAgent(userAgent))
                    .setFlags(2)
                mediaSourceFactory = StreamSource.Factory(cacheDataSourceFactory)
                mediaItem = MediaEntry.fromUri(uri)
            } else {
                mediaSourceFactory = StreamSource.Factory(HttpSource.Factory().setUserAgent(userAgent))
                mediaItem = MediaEntry.fromUri(uri)
            }

            player?.setMediaSource(mediaSourceFactory.createSource(mediaItem))
            player?.prepare()
            player?.play()
            // Fired right after play is requested, before any buffering or ready state arrives.
            listeners.forEach { it.onPlayStarted() }
            Logger.log("ExoPlayVideo url", url)
            return true
        } catch (e: Exception) {
            Logger.log("ExoPlayVideo play error", url)
            return false
        }
    }


    /**
     * Same flow as playUrl, but the engine resolves the string itself instead of going through an
     * HTTP source.
     */
    @Synchronized
    fun playFile(parent: ViewGroup, path: String): Boolean {
        try {
            Logger.log("ExoPlayVideo play file Uri" + MediaEntry.fromUriString(path))
            attachPlayerView(parent)
            playerView.visibility = View.VISIBLE
            player?.setMediaEntry(MediaEntry.fromUriString(path))
            player?.prepare()
            player?.play()
            listeners.forEach { it.onPlayStarted() }
            return true
        } catch (e: Exception) {
            Logger.log("ExoPlayVideo play error" + e.message, path)
            return false
        }
    }

    /**
     * INVISIBLE keeps the view's layout space, and playWhenReady pauses or resumes without
     * dropping the loaded media.
     */
    fun setPlayerVisible(isVisible: Boolean) {
        playerView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        player?.setPlayWhenReady(isVisible)
    }

    /**
     * Removing the listener before release stops late callbacks; afterwards every player?. call is
     * a no-op.
     */
    fun release() {
        resetPlayerView()
        player?.removeListener(this)
        player?.release()
        player = null
    }

    fun hideView(fadeOut: Boolean = false) {
        // Fading needs an attached view; otherwise the view is stopped and detached immediately.
        if (fadeOut && getParentGroup() != null) {
            playerView.animate().alpha(0f).setDuration(100).withEndAction {
                removePlayerView()
            }.start()
        } else {
            resetPlayerView()
            playerView.visibility = View.GONE
            getParentGroup()?.removeView(playerView)
            Logger.log("ExoPlayVideo removeFromParent")
        }
    }

    /**
     * Must run before any play or hide call, because each of them touches the lateinit playerView.
     */
    @Synchronized
    fun init(context: Context) {
        playerView = PlayerView(context)
        playerView.visibility = View.INVISIBLE
        playerView.useController = false
        playerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // resize mode: fill the parent
        playerView.resizeMode = 3
        playerView.elevation = 0f
        player = MediaEngine.Builder(context).build()
        playerView.player = player
        // start muted
        player!!.setVolume(0f)
        player!!.setVideoScalingMode(2)
        player!!.addListener(this)
    }


    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // Other states, such as idle, are not forwarded.
        when (playbackState) {

            PlayerControl.STATE_READY -> {
                // Passing playWhenReady lets listeners tell ready-and-playing from
                // ready-but-paused.
                listeners.forEach { it.onReady(playWhenReady) }
            }
            PlayerControl.STATE_BUFFERING -> {
                listeners.forEach { it.onBuffering() }
            }
            PlayerControl.STATE_ENDED -> {
                listeners.forEach { it.onPlayEnded() }
            }
        }
    }

    override fun onPlayerError(error: PlaybackError) {
        // Hides without a fade, so the engine is stopped and the view removed before listeners
        // hear of the error.
        hideView()
        listeners.forEach { it.onError() }
    }

    override fun onRenderedFirstFrame() {
        // Fires once per reset. After attach, alpha is 0, so the first frame starts a 200 ms fade
        // to 1; a later frame with alpha at 0.5 or 1 is ignored.
        if (playerView.alpha == 0f) {
            playerView.animate().alpha(1f).setDuration(200).start()
            listeners.forEach { it.onFirstFrame() }
        }
    }

    companion object {
        private var sharedCache: MediaCache? = null
        /**
         * Computed once when the companion initializes and shared by every instance.
         */
        private val userAgent: String =
            MediaUtil.getUserAgent(MainApplication.instance,
                AppConfig.appName)

        /**
         * Built lazily on first access and stored in sharedCache so that later reads reuse it. The
         * evictor limit is 100 * 1024 * 1024 = 104,857,600.
         */
        val cache: MediaCache
            get() {
                var cache = sharedCache
                if (cache == null) {
                    synchronized(this) {
                        val databaseProvider = CacheDatabaseProvider(MainApplication.instance)
                        cache = MediaCache(CacheDirs.instance.exoPlayerDir,
                            LruEvictor(100 * 1024 * 1024L),
                            databaseProvider,
                            CacheCrypto.getPlayerCacheKey(),
                            true,
                            true)
                        sharedCache = cache
                    }
                }
                return cache!!
            }
    }

}
