/*
 * In-memory holder scoped to one app process. Nothing here is persisted, so every value returns to
 * its default on restart. Only the video list and the config flag are LiveData. The video list
 * goes through postValue, so it can be set from any thread, and observers receive it later on the
 * main thread. The remaining values are plain fields read and written directly.
 */
package session

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.Button

/** What the running app holds in memory: the home list, the buttons, the current theme and flags. */
class AppSessionManager {
    enum class Session { ACTIVE, INACTIVE }

    // Set once the start-up config and home list have been loaded.
    val remoteConfigLoaded = MutableLiveData<Boolean>()
    var homeVideoCallData: List<VideoCall>? = null
    var isVideoCallSuccessShown = false

    private val videoCalls = MutableLiveData<List<VideoCall>>()
    private var buttons: List<Button>? = null
    private var currentVideoCall: VideoCall? = null
    /**
     * Defaults to "home" until setCreateThemeType is called, and getInUi reads it.
     */
    private var createThemeType = "home"
    private var active = true
    private var homeTracked = false
    private var sessionKey = ""
    private var defaultSessionKey = ""

    fun getVideoCalls(): LiveData<List<VideoCall>> = videoCalls

    /**
     * postValue delivers later on the main thread. Several posts before delivery leave observers
     * only the last list.
     */
    fun setVideoCalls(videoCalls: List<VideoCall>) = this.videoCalls.postValue(videoCalls)

    fun getButtons(): List<Button>? = buttons

    fun setButton(buttons: List<Button>?) {
        this.buttons = buttons
    }

    fun getCurrentVideoCall(): VideoCall? = currentVideoCall

    fun setCurrentVideoCall(videoCall: VideoCall?) {
        currentVideoCall = videoCall
    }

    // The screen a theme is being created from.
    fun getInUi(): String = createThemeType

    fun setCreateThemeType(type: String) {
        createThemeType = type
    }

    /**
     * active starts true, so the session reads ACTIVE until setActive(false).
     */
    fun getSession(): Session = if (active) Session.ACTIVE else Session.INACTIVE

    fun setActive(isActive: Boolean) {
        active = isActive
    }

    fun isHomeTracked(): Boolean = homeTracked

    fun setHomeTracked(tracked: Boolean) {
        homeTracked = tracked
    }

    // Width over height of the display.
    fun getScreenRatio(): Float = Resources.getSystem().displayMetrics.let {
        // toFloat makes the division fractional: 1080 by 2400 gives 0.45 rather than 0.
        it.widthPixels.toFloat() / it.heightPixels
    }

    fun setSessionKey(key: String) {
        sessionKey = key
    }

    fun setDefaultSessionKey(key: String) {
        defaultSessionKey = key
    }

    // Null until the application has been given its mobile id.
    fun mobileId(): String? = runCatching { MainApplication.instance.MOBILE_ID }.getOrNull()

    /**
     * Returns the application's package name, and getAppId below returns the same value.
     */
    fun appId(): String = MainApplication.instance.packageName

    fun getAppId(): String = appId()
}
