/*
 * Callback interface that the detail view model drives and the detail screen implements; each
 * method takes the VideoCall, or the SetVideoCallResult, that it concerns.
 */
package detail

import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.SetVideoCallResult

/** What DetailViewModel asks of the detail screen. */
interface VideoCallNavigator {
    /** The video was saved to the gallery. */
    fun showVideoCall(videoCall: VideoCall)

    /** Saving the video failed. */
    fun setLoading()

    /** The theme's video is in the cache (or could not be fetched). */
    fun showCachedVideo(videoCall: VideoCall)

    fun close()

    /**
     * The failure and success callbacks get the same result type, which carries the set type and
     * an optional phone number.
     */
    fun onSetVideoCallFailed(result: SetVideoCallResult)

    fun onSetVideoCallSucceeded(result: SetVideoCallResult)

    /** Applies the theme with the given type (2: save it to the gallery). */
    fun showSetType(videoCall: VideoCall, setType: Int)
}
