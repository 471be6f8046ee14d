/*
 * Builds the detail pager's adapter over ten themes, with ads on and with ads off, and checks
 * where rebuildList puts the ad entries.
 */
package app.videocall.adapter

import app.settings.AppConfig
import app.settings2.AppPreferences
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import video.player.ExoVideoPlayer

/** The detail pager's native-ad slots: every third page counted out from the opened theme, never on it. */
@RunWith(RobolectricTestRunner::class)
class VideoCallAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val config = AppConfig(AppPreferences(app))
    private val calls = (0..9).map { VideoCall("$it", "n$it", "f/$it.mp4") }

    private fun adapter(ads: Boolean) = VideoCallAdapter(app, calls, false, config, ExoVideoPlayer(config), ads)

    @Test
    fun adsGoEveryThirdPageAwayFromTheOpenedTheme() {
        val withAds = adapter(true).apply { rebuildList(4) }
        // Opening the theme at index 4 puts it at display position 5. The ad entries land at 1 and
        // 8, three themes before it and two after, with view type 2 against the theme's 1.
        assertEquals(listOf("0", "55555", "1", "2", "3", "4", "5", "6", "55555", "7", "8", "9"),
            withAds.getDisplayList().map { it.id })
        assertEquals(2, withAds.getItemViewType(1))
        assertEquals(1, withAds.getItemViewType(5))
        val without = adapter(false).apply { rebuildList(4) }
        // With ads off the display list is the themes unchanged, in order.
        assertEquals(calls.map { it.id }, without.getDisplayList().map { it.id })
    }
}
