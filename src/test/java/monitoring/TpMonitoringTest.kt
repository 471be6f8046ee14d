/*
 * Checks that monitoring events reach the monitoring endpoint stored in app preferences, using a
 * stub server that runs for the whole class. The first test fills a permission event across two
 * calls and sends twice. It expects one posted event with the app id, type and allow flag, and a
 * second event without the allow field. The second test logs a rewarded-ad event and waits until
 * an ad_event with error code 3 arrives.
 */
package monitoring

import app.ads.AdCoordinator
import app.settings2.AppPreferences
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.TestServer

/** An event filled in two steps reaches the monitoring endpoint once, with both steps' fields. */
@RunWith(RobolectricTestRunner::class)
class TpMonitoringTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val running = TestServer.Running()
        private val server get() = running.server
    }

    @Test
    fun permissionEventIsPostedWhenSent() {
        val context = RuntimeEnvironment.getApplication()
        AppPreferences(context).monitoringEndpoint = server.baseUrl + "/monitoring"
        val monitoring = TpMonitoring(context, "app")
        // The server lives for the whole class, so events posted by earlier tests are counted here
        // and dropped from every later check.
        val before = server.events().size

        monitoring.permissionEvent().setType("storage")
        monitoring.permissionEvent().setActionAllow(1).send()
        monitoring.permissionEvent().send()
        // This reads the server again on each call, so each poll inside waitUntil sees events
        // posted since the last one.
        val sent = { server.events().drop(before).map { JSONObject(it) }.filter { it["event"] == "permission" } }
        TestServer.waitUntil { sent().size == 2 }

        // Only the first send may carry the type, so partition must give exactly one event on each
        // side or single() fails.
        val (filled, empty) = sent().partition { it.has("type") }
        assertEquals(listOf("app", "storage", 1), filled.single().let { listOf(it["app_id"], it["type"], it["action_allow"]) })
        assertEquals(false, empty.single().has("action_allow"))
    }

    @Test
    fun rewardedAdEventsAreSent() {
        AppPreferences(RuntimeEnvironment.getApplication()).monitoringEndpoint = server.baseUrl + "/monitoring"
        AdCoordinator.getRewardedVideoMgr().logRewardEvent(1, 0, 0, 3)
        TestServer.waitUntil { server.events().map { JSONObject(it) }.any { it["event"] == "ad_event" && it["placement"] == "rewarded" && it["error_code"] == 3 } }
    }
}
