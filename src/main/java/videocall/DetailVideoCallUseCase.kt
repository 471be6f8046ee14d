/*
 * Runs one repository operation on a video call, chosen by flags in DetailVideoCallParams, and
 * wraps the returned VideoCall in Success. Any exception yields
 * Failure(NoVideoCallState.INSTANCE).
 */
package videocall

import app.calls.VideoCallRepository
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import usecase.UseCase
import videocall.Result.Failure
import videocall.Result.Success

class DetailVideoCallUseCase(private val downloadRepository: VideoCallRepository):
    UseCase<DetailVideoCallParams, Result<Error, VideoCall>>() {
    public  override suspend fun run(params: DetailVideoCallParams): Result<Error, VideoCall> {
        return try {
            // Flags are checked in order, so isSave beats isDelete and isSetContact. With none
            // set, setVideoCallType runs.
            val videoCall = when {
                params.isSave -> downloadRepository.saveVideoCall(params.videoCall)
                params.isDelete -> downloadRepository.deleteVideoCall(params.videoCall)
                // A null videoCallSetType or scope throws at !!, which ends as Failure.
                params.isSetContact -> downloadRepository.setContact(params.videoCall, params.videoCallSetType!!, scope!!)
                else -> downloadRepository.setVideoCallType(params.videoCall, params.videoCallSetType!!, scope!!)
            }
            Success(videoCall)
        } catch (ex: Exception) {
            Failure(NoVideoCallState.INSTANCE)
        }
    }
}
