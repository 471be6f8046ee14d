/*
 * Calls deleteVideoCall on the repository for params.videoCall and returns the VideoCall it gives
 * back in Success.
 */
package videocall

import app.calls.VideoCallRepository
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import usecase.UseCase
import videocall.Result.Failure
import videocall.Result.Success

class UpdateDownloadUseCase(private val downloadRepository: VideoCallRepository): UseCase<UpdateDownloadParams, Result<Error, VideoCall>>() {
    public  override suspend fun run(params: UpdateDownloadParams): Result<Error, VideoCall> {
        return try {
            val videoCall = downloadRepository.deleteVideoCall(params.videoCall)
            Success(videoCall)
        } catch (ex: Exception) {
            // Any exception, including one from the repository, becomes
            // Failure(NoVideoCallState.INSTANCE) rather than propagating.
            Failure(NoVideoCallState.INSTANCE)
        }
    }
}
