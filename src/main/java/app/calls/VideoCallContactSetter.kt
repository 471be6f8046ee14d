/*
 * A contract for applying a video call to a contact picked by URI; the URI may be null, and the
 * outcome comes back as a SetVideoCallResult.
 */
package app.calls

import android.net.Uri

import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.SetVideoCallResult
import com.dalmero.screen.colorcall.data.model.VideoCallSetType

/**
 * Builds a SetVideoCallResult from a contact URI.
 */
interface VideoCallContactSetter {
    suspend fun setFromContact(videoCall: VideoCall, videoCallSetType: VideoCallSetType, uri: Uri?): SetVideoCallResult
}
