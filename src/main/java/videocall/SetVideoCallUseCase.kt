/*
 * Passes the video call, set type and contactUri from SetVideoCallParams to setFromContact and
 * returns its SetVideoCallResult in Success.
 */
package videocall

import app.calls.VideoCallContactSetter
import com.dalmero.screen.colorcall.data.model.SetVideoCallResult
import usecase.UseCase
import videocall.Result.Failure
import videocall.Result.Success

class SetVideoCallUseCase(private val setVideoCallRepository: VideoCallContactSetter) : UseCase<SetVideoCallParams, Result<Error, SetVideoCallResult>>() {
    public  override suspend fun run(params: SetVideoCallParams): Result<Error, SetVideoCallResult> {
        return try {
            val videoCall = setVideoCallRepository.setFromContact(params.videoCall, params.videoCallSetType, params.contactUri)
            Success(videoCall)
        } catch (ex: Exception) {
            // Every exception maps to the same NoVideoCallState.INSTANCE, so callers cannot tell
            // failure causes apart.
            Failure(NoVideoCallState.INSTANCE)
        }
    }
}
