/*
 * Fetches the list from VideoCallQuery.getActiveVideoCalls and wraps it in Success. Any exception
 * becomes Failure(ExceptionError()).
 */
package videocall

import app.calls.VideoCallQuery
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import usecase.UseCase
import usecase.UseCase.NoParams
import videocall.Error.ExceptionError
import videocall.Result.Failure
import videocall.Result.Success

class GetHomeVideosUseCase(private val videoCallRepository: VideoCallQuery) :
    UseCase<NoParams, Result<Error, List<VideoCall>>>() {
    public  override suspend fun run(params: NoParams): Result<Error, List<VideoCall>> {
        return try {
            val videoCalls = videoCallRepository.getActiveVideoCalls()
            Success(videoCalls)
        } catch (ex: Exception) {
            // An empty list still comes back as Success. Only a thrown exception produces this
            // Failure, and it carries no detail of that exception.
            Failure(ExceptionError())
        }
    }
}
