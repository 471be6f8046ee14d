/*
 * Every event ends in post, whether it comes from a track method, a Builder's send or
 * sendCreateEvent. post adds the event name, app id and a timestamp to the fields, logs the JSON,
 * and sends it without waiting when the preferences hold a non-empty endpoint. The three named
 * Builders and the create-theme object are long-lived fields that screens fill step by step.
 * release swaps them for empty ones. newBuilder instead hands out a fresh ad_event builder on each
 * call, outside that shared state.
 */
package monitoring

import android.content.Context
import app.settings2.AppPreferences
import com.dalmero.screen.colorcall.data.model.EventCreateTheme
import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The app's event tracker. Each event is a name and its fields; it is logged and posted as JSON to the
 * monitoring endpoint that the server config gives (AppPreferences.monitoringEndpoint), when one is set.
 * The permission, ads and track events are filled step by step and go out on their send().
 */
class TpMonitoring(context: Context, private val appId: String) {

    /**
     * The endpoint is read from these preferences on every post, so a changed endpoint applies
     * from the next event.
     */
    private val preferences = AppPreferences(context)
    /**
     * One client serves every post, so connections and dispatcher threads are shared.
     */
    private val client = OkHttpClient()
    private var permission = Builder("permission")
    private var ads = Builder("ads")
    private var trackEvent = Builder("track")
    private var createTheme = EventCreateTheme()

    inner class Builder(private val name: String) {
        // Setting a key twice keeps only the later value.
        private val fields = LinkedHashMap<String, Any?>()

        // apply returns this Builder, so setters chain, e.g.
        // adsEvent().setType("banner").setStatus(1).send().
        private fun put(key: String, value: Any?) = apply { fields[key] = value }
        fun setActionAllow(allow: Int) = put("action_allow", allow)
        fun setType(type: String) = put("type", type)
        fun setStatus(status: Int) = put("status", status)
        fun setAdUnitId(adUnitId: String) = put("ad_unit_id", adUnitId)
        fun setEventType(eventType: Int) = put("event_type", eventType)
        fun setEventStatus(eventStatus: Int) = put("event_status", eventStatus)
        fun setPlacement(placement: String) = put("placement", placement)
        fun setStep(step: Int) = put("step", step)
        // A null code is still stored and goes out as JSON null rather than being left out.
        fun setErrorCode(errorCode: Int?) = put("error_code", errorCode)

        /** Sends the fields gathered so far and starts the event again empty. */
        fun send() {
            // post builds its JSON before returning, so clearing afterwards starts the next event
            // empty. A send with nothing set posts only event, app_id and time.
            post(name, LinkedHashMap(fields))
            fields.clear()
        }
    }

    /**
     * Returns the same builder each time until release, so fields set from several places add up
     * to one event.
     */
    fun permissionEvent(): Builder = permission

    fun adsEvent(): Builder = ads

    fun getTrackEvent(): Builder = trackEvent

    /**
     * A new builder per call, so separate ad events do not share fields, and release does not
     * touch it.
     */
    fun newBuilder(): Builder = Builder("ad_event")

    fun createEvent(): EventCreateTheme = createTheme

    fun sendCreateEvent() {
        // Callers must fetch createEvent() again after this, because the object they filled is
        // replaced and later edits to it are never sent.
        post("create_theme", mapOf("in_ui" to createTheme.inUI, "status" to createTheme.statusCreate, "setting" to createTheme.isSetting()))
        createTheme = EventCreateTheme()
    }

    /**
     * duration is milliseconds elapsed since lastPageTime at the moment of the call, e.g. 1500
     * when lastPageTime was 1.5 s earlier.
     */
    fun track(videoId: String, screenName: String, isNew: Int, status: Int, lastPageTime: Long) =
        post("video_open", mapOf("video_id" to videoId, "screen" to screenName, "is_new" to isNew, "status" to status,
            "duration" to System.currentTimeMillis() - lastPageTime))

    fun trackHomeLoaded(source: Int, status: Int, startTime: Long) =
        post("home_loaded", mapOf("source" to source, "status" to status, "duration" to System.currentTimeMillis() - startTime))

    fun trackAdShow(adUnitId: String, type: String, step: Int, status: Int) =
        post("ad_show", mapOf("ad_unit_id" to adUnitId, "type" to type, "step" to step, "status" to status))

    /**
     * The same ad_show event as trackAdShow, told apart only by the added error_code field.
     */
    fun trackAdShowError(adUnitId: String, type: String, step: Int, status: Int, errorCode: Int) =
        post("ad_show", mapOf("ad_unit_id" to adUnitId, "type" to type, "step" to step, "status" to status, "error_code" to errorCode))

    /** Drops the events still being filled (the screen that filled them is gone). */
    fun release() {
        // Builders obtained earlier keep their fields, but the getters no longer return them.
        permission = Builder("permission")
        ads = Builder("ads")
        trackEvent = Builder("track")
        createTheme = EventCreateTheme()
    }

    private fun post(name: String, fields: Map<String, Any?>) {
        // The common keys go in first, so a field named event, app_id or time overwrites them,
        // because put replaces.
        val json = JSONObject().put("event", name).put("app_id", appId).put("time", System.currentTimeMillis())
        // JSONObject.put with a null value removes the key, so JSONObject.NULL is stored to keep
        // the key in the JSON.
        fields.forEach { (key, value) -> json.put(key, value ?: JSONObject.NULL) }
        Logger.log("TpMonitoring $json")
        val endpoint = preferences.monitoringEndpoint
        // With no endpoint the event is only logged, and nothing is queued for later.
        if (endpoint.isEmpty()) return
        val request = Request.Builder().url(endpoint)
            .post(json.toString().toRequestBody("application/json".toMediaType())).build()
        // enqueue runs the call on OkHttp's thread pool, so post returns without waiting for the
        // network.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = Logger.error(e, "TpMonitoring send failed")
            // The response is closed unread to free its connection, and the status code is not
            // examined.
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }
}
