/*
 * A contract for theme and button downloads. Each of the five default methods forwards unchanged
 * to one abstract method, so an implementation supplies only the abstract five and both names
 * reach the same code.
 */
package app.calls

import app.settings.AppConfig

import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.Button
import com.dalmero.screen.colorcall.data.model.VideoCallSetType

import kotlinx.coroutines.CoroutineScope

/**
 * Downloads of themes and buttons. The use cases call the second set of names, which hand on to
 * the first.
 */
interface VideoCallRepository {
    suspend fun downloadButtons(appConfig: AppConfig, buttons: List<Button>)

    /**
     * Both downloads take a CoroutineScope as well and return the updated VideoCall.
     */
    suspend fun downloadFile(videoCall: VideoCall, videoType: VideoCallSetType, scope: CoroutineScope): VideoCall

    suspend fun retryDownload(videoCall: VideoCall, videoType: VideoCallSetType, scope: CoroutineScope): VideoCall

    suspend fun updateDownload(videoCall: VideoCall): VideoCall

    suspend fun sendFeedbackRateApp(videoCall: VideoCall): VideoCall

    /**
     * The pairs are: download to downloadButtons, setVideoCallType to downloadFile, setContact to
     * retryDownload, deleteVideoCall to updateDownload, and saveVideoCall to sendFeedbackRateApp.
     * Overriding a default breaks that link for its own callers only.
     */
    suspend fun download(appConfig: AppConfig, buttons: List<Button>) = downloadButtons(appConfig, buttons)

    suspend fun setVideoCallType(videoCall: VideoCall, type: VideoCallSetType, scope: CoroutineScope) = downloadFile(videoCall, type, scope)

    suspend fun setContact(videoCall: VideoCall, type: VideoCallSetType, scope: CoroutineScope) = retryDownload(videoCall, type, scope)

    suspend fun deleteVideoCall(videoCall: VideoCall) = updateDownload(videoCall)

    suspend fun saveVideoCall(videoCall: VideoCall) = sendFeedbackRateApp(videoCall)
}
