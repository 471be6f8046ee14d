/*
 * Plays video themes through ExoVideoPlayer into a FrameLayout under Robolectric and inspects the
 * engine behind the PlayerView that playing adds as the container's first child. The first test
 * follows a downloaded file through buffering, a fade-in, a pause when the view is hidden, resumed
 * play to the end, and release. The second checks that a theme with no file plays the URL built
 * from AppConfig.
 */
package video.player

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.settings.AppConfig
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.google.android.exoplayer2.ui.PlayerView
import media.player.MediaEngine
import media.player.PlayerControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExoVideoPlayerTest {
    private val app = MainApplication.instance
    private val config = AppConfig(app.preferencesHelper)
    private val container = FrameLayout(app)
    private val player = ExoVideoPlayer(config).apply { init(app) }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Valid only after a play call has added the PlayerView; before that getChildAt(0) is null and
     * the cast throws.
     */
    private fun engine(): MediaEngine = (container.getChildAt(0) as PlayerView).player!!

    @Test
    fun playsAThemeIntoTheViewPausesAndReleases() {
        // With file set to a path that exists, the engine gets that path, while the second test
        // shows a theme without one streaming its URL.
        val video = File(app.cacheDir, "Download/waves.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(64)) }
        val call = VideoCall("7", "Waves", "waves/waves.mp4").apply { file = video.path }
        player.playVideoCall(container, call, true)

        val view = container.getChildAt(0) as PlayerView
        val engine = engine()
        val states = mutableListOf<String>()
        // The listener is added after play starts, so states holds only the changes that follow,
        // not the state at the start.
        engine.addListener(object : PlayerControl.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) { states += "$playWhenReady/$playbackState" }
        })
        assertEquals(video.path, engine.currentMediaItem.uri.toString())
        assertEquals(PlayerControl.STATE_BUFFERING, engine.playbackState)
        assertEquals(0f, engine.volume)
        assertEquals(View.VISIBLE, view.visibility)
        // Visible but at alpha 0 until the looper runs; alpha reaches 1 only after the idle below.
        assertEquals(0f, view.alpha)

        // Ready: the first frame fades the view in.
        idle(500)
        assertEquals(1f, view.alpha)
        player.setPlayerVisible(false)
        assertEquals(View.INVISIBLE, view.visibility)
        assertFalse(engine.playWhenReady)
        player.setPlayerVisible(true)
        idle(MediaEngine.ITEM_DURATION_MS)
        // Hiding and showing flip only playWhenReady within one playback state; the state moves on
        // only once the item's whole duration has run.
        assertEquals(listOf("true/3", "false/3", "true/3", "true/4"), states)

        player.release()
        assertEquals(PlayerControl.STATE_IDLE, engine.playbackState)
        assertEquals(0f, view.alpha)
        // The released engine still has no media item after this playUrl, so a play after release
        // does not go through that engine.
        assertTrue(player.playUrl(container, "https://example.invalid/a.mp4"))
        assertEquals(null, engine.currentMediaItem)
    }

    @Test
    fun aThemeWithoutItsFileStreamsItsUrl() {
        val call = VideoCall("8", "Sky", "sky/sky.mp4")
        player.playVideoCall(container, call, true)
        assertEquals(call.toUrl(urlBuilder = config), engine().currentMediaItem.uri.toString())
    }
}
