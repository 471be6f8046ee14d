/*
 * Checks the remote-config load against the test server shared by the class rule. At startup the
 * app should take its default URL, country and update marker from the config and fill the
 * session's theme list. A repeat load with the stored cache switch on should fetch no list again.
 * With the server down, the list should still arrive, from the asset. reload() is the step the
 * last two tests share: it empties the session's in-memory lists, waits for the empty state, runs
 * the use case directly and waits for a non-empty list.
 */
package app.remoteconfig

import android.content.Context
import app.settings.AppConfig
import com.dalmero.screen.colorcall.application.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.TestServer

@RunWith(RobolectricTestRunner::class)
class LoadRemoteConfigUseCaseTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val running = TestServer.Running()
        private val server get() = running.server
    }

    private val app get() = MainApplication.instance
    private val session get() = app.appSessionMng
    /**
     * The three ids every load must yield, in this order.
     */
    private val themeIds = listOf("101", "102", "201")

    @Before
    fun startUp() = TestServer.awaitStartUp()

    /**
     * Counts only requests for the list file, so config and other fetches cannot move the numbers
     * the cache test compares.
     */
    private fun listRequests() = server.requests().count { it.endsWith("gz_data.json") }

    // Loads again as a new session would, past the in-memory home data.
    private fun reload(): List<String> {
        session.homeVideoCallData = null
        session.setVideoCalls(emptyList())
        // Waiting for the empty list first keeps the later non-empty wait from passing on the old
        // list before the new load posts.
        TestServer.waitUntil { session.getVideoCalls().value!!.isEmpty() }
        runBlocking { app.loadRemoteConfigUseCase.run(LoadRemoteConfigUseCase.Params(false)) }
        TestServer.waitUntil { session.getVideoCalls().value!!.isNotEmpty() }
        return session.getVideoCalls().value!!.map { it.id }
    }

    @Test
    fun startUpLoadsConfigThenTheHomeListFromTheServer() {
        assertEquals(server.baseUrl + "/colorcallstorage/", AppConfig.defaultUrl)
        assertEquals("US", app.preferencesHelper.country)
        assertEquals("1", app.preferencesHelper.latestUpdate)
        assertEquals(themeIds, session.getVideoCalls().value!!.map { it.id })
        assertEquals(themeIds, session.homeVideoCallData!!.map { it.id })
        assertTrue(listRequests() > 0)
    }

    @Test
    fun secondLoadIsServedFromTheEncryptedCache() {
        // The stored switch (AppPreferences.isActiveServer) that turns the response cache on; the
        // app itself never sets it, so only a stored true enables the cache.
        app.getSharedPreferences("video_call_for_android_v3_dev2_pref", Context.MODE_PRIVATE)
            .edit().putBoolean("getfulldata", true).commit()
        reload()
        // Taken after the first reload, which may fetch the list itself; the second reload must
        // add no list request.
        val fetched = listRequests()
        assertEquals(themeIds, reload())
        assertEquals(fetched, listRequests())
    }

    @Test
    fun withTheServerDownTheListComesFromTheAsset() {
        val requests = server.requests().size
        // The total request count is compared, not just list requests, so any call made while the
        // server is down would show.
        assertEquals(themeIds, TestServer.down { reload() })
        assertTrue(session.getVideoCalls().value!!.all { it.online })
        assertEquals(requests, server.requests().size)
    }
}
