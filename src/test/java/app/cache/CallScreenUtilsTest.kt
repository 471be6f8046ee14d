/*
 * Checks CallScreenUtils's name and URL helpers against small worked inputs, its call-screening
 * checks by toggling permissions, the held role, the overlay setting and the SDK level, and where
 * FileCache keeps button and video files.
 */
package app.cache

import android.Manifest
import android.app.role.RoleManager
import android.content.Context
import android.os.Build
import app.settings.AppConfig
import app.settings2.AppPreferences
import app.util.FileCache
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import session.AppSessionManager
import java.io.File

/** The file, URL and permission rules that the download, detail and incoming jobs share. */
@RunWith(RobolectricTestRunner::class)
class CallScreenUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun buttonFileNamesAndTheirCacheFiles() {
        assertEquals("ring_accept.json", CallScreenUtils.getButtonFileName(true, "ring.json"))
        // The suffix goes before the first dot, so a.b.json becomes a_decline.b.json; a key with
        // no dot gives an empty name.
        assertEquals("a_decline.b.json", CallScreenUtils.getButtonFileName(false, "a.b.json"))
        assertEquals("", CallScreenUtils.getButtonFileName(true, "ring"))
        // Keys are comma-separated; position 1 picks wave.json, and a position past the end gives
        // an empty name.
        assertEquals("wave_decline.json", CallScreenUtils.getButtonNameByPosition("ring.json,wave.json", 1, false))
        assertEquals("", CallScreenUtils.getButtonNameByPosition("ring.json", 1, true))
        // The downloader writes and the incoming screen reads the same file, in the cache's Buttons
        // folder (the cache of the process's first application, which another test may have made).
        val file = FileCache.instance.buttonFile("ring_accept.json")
        assertEquals(listOf("cache", "Buttons", "ring_accept.json"), listOf(file.parentFile!!.parentFile!!.name, file.parentFile!!.name, file.name))
    }

    @Test
    fun buttonUrlsComeFromTheSessionButtonWithThatKey() {
        val session = AppSessionManager()
        session.setButton(listOf(Button().apply { btnkey = "ring.json"; url = "buttons/ring/" },
            Button().apply { btnkey = "wave.json"; url = "buttons/wave/" }))
        // The key at the position is matched against each session button's btnkey, and that
        // button's url comes back.
        assertEquals("buttons/wave/", CallScreenUtils.getButtonUrlByPosition("ring.json,wave.json", 1, session))
        // Without a position the first key is used; a key no button has gives an empty string.
        assertEquals("buttons/ring/", CallScreenUtils.getButtonUrl("ring.json,wave.json", session))
        assertEquals("", CallScreenUtils.getButtonUrl("none.json", session))
        val config = AppConfig(AppPreferences(app)).apply { videoStorage = "http://host/" }
        // videoStorage, then the button's url, then the file name with the accept suffix.
        assertEquals("http://host/buttons/ring/ring_accept.json",
            CallScreenUtils.buildSelectedButtonUrl(config, true, "ring.json", "buttons/ring/"))
    }

    @Test
    fun callScreeningNeedsTheRoleThePermissionsAndTheOverlay() {
        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE, Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        ShadowSettings.setCanDrawOverlays(true)
        // Permissions and overlay alone are not enough while the call-screening role is not held.
        assertFalse(CallScreenUtils.isCallScreeningRoleHeld(app))
        shadowOf(app.getSystemService(Context.ROLE_SERVICE) as RoleManager).addHeldRole(RoleManager.ROLE_CALL_SCREENING)
        assertTrue(CallScreenUtils.isCallScreeningRoleHeld(app))
        ShadowSettings.setCanDrawOverlays(false)
        assertFalse(CallScreenUtils.isCallScreeningRoleHeld(app))
        val sdk = Build.VERSION.SDK_INT
        // At API level M, with the overlay setting refused just above, canDrawOverlay reports
        // false; the real level is restored in finally so later tests see it even if the assertion
        // fails.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.M)
        try {
            assertFalse(CallScreenUtils.canDrawOverlay(app))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // Unlike isCallScreeningRoleHeld, this passes with the overlay refused, as long as the
        // role is held.
        assertTrue(CallScreenUtils.isDefaultCallScreeningApp(app))
    }

    @Test
    fun cachedVideoCountsOnlyWithMoreThanTwoBytes() {
        val call = VideoCall("3", "Love Song", "love/love.mp4")
        // The lookup makes the file in the cache's Downloads folder but returns null while it is
        // empty.
        assertNull(FileCache.instance.getVideoFile(app, call))
        // Title with spaces as underscores, then the id: Love Song and 3 give Love_Song3.mp4.
        val file = File(File(app.cacheDir, android.os.Environment.DIRECTORY_DOWNLOADS), "Love_Song3.mp4")
        assertTrue(file.exists())
        file.writeBytes(byteArrayOf(1, 2, 3))
        assertEquals(file, FileCache.instance.getVideoFile(app, call))
    }
}
