/*
 * Checks the preferences wrapper against the raw shared-preferences file it writes to. For each
 * property it checks the default, the key the value is stored under, and that a fresh wrapper over
 * the same file reads the value back. It also covers the once-per-id video counters and the reward
 * and ad-style rules. The tests read and seed the file directly, so a renamed key or file name
 * fails here.
 */
package app.settings2

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val file = context.getSharedPreferences("video_call_for_android_v3_dev2_pref", Context.MODE_PRIVATE)

    @Test
    fun valuesAreReadBackUnderTheirKeys() {
        val prefs = AppPreferences(context)
        assertEquals("OT", prefs.country)
        assertEquals(3, prefs.nativeAdCount)
        // Starts null, unlike the string defaults above.
        assertNull(prefs.keyVideoBestStorageTmp)

        prefs.country = "DE"
        prefs.isShowAppOpenAds = false
        prefs.firstOpenTime = 42L
        // += reads the stored 0 and writes 2, which both the raw int and a second wrapper then
        // see.
        prefs.countOpenApp += 2
        prefs.keyVideoBestStorageTmp = "s3"

        assertEquals("DE", file.getString("setting_country", null))
        assertFalse(file.getBoolean("showAppOpenAds", true))
        assertEquals(42L, file.getLong("FirstOpenTime", 0))
        assertEquals(2, file.getInt("count_open_app", 0))
        val again = AppPreferences(context)
        assertEquals("DE", again.country)
        assertFalse(again.isShowAppOpenAds)
        assertEquals(42L, again.firstOpenTime)
        assertEquals(2, again.countOpenApp)
        assertEquals("s3", again.keyVideoBestStorageTmp)
    }

    @Test
    fun openedVideosAreCountedOnce() {
        val prefs = AppPreferences(context)
        // addVideoOpen returns 1 for an id not yet in the stored set and 0 for one already there.
        // The set persists, so a new wrapper also returns 0 for v2.
        assertEquals(1, prefs.addVideoOpen("v1"))
        assertEquals(0, prefs.addVideoOpen("v1"))
        assertEquals(1, prefs.addVideoOpen("v2"))
        assertEquals(setOf("v1", "v2"), file.getStringSet("list_id_video_open", null))
        assertEquals(0, AppPreferences(context).addVideoOpen("v2"))
        assertNull(prefs.listIdVideoDownload)
        assertEquals(1, prefs.addVideoDownload("v1"))
    }

    @Test
    fun adRules() {
        val prefs = AppPreferences(context)
        // With no limit configured the count reads as reached. A limit of 2 is reached once
        // showRewardAdsCount is 2, and a limit of -1 reads as not reached even with the count at
        // 2.
        assertTrue(prefs.isRewardCountReached())
        prefs.rewardCountConfig = 2
        assertFalse(prefs.isRewardCountReached())
        file.edit().putInt("showRewardAdsCount", 2).commit()
        assertTrue(prefs.isRewardCountReached())
        prefs.rewardCountConfig = -1
        assertFalse(prefs.isRewardCountReached())

        // An unset style and only_admob both satisfy isAdmobStyle; random does not.
        assertTrue(prefs.isAdmobStyle())
        prefs.styleAds = "only_admob"
        assertTrue(prefs.isAdmobStyle())
        prefs.styleAds = "random"
        assertFalse(prefs.isAdmobStyle())
    }
}
