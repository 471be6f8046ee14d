/*
 * Loads the list from VideoCallQuery.getVideoCalls and returns it as Success, or
 * Failure(ExceptionError()) if the query throws.
 */
package videocall

import app.calls.VideoCallQuery
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import usecase.UseCase
import usecase.UseCase.NoParams
import videocall.Error.ExceptionError
import videocall.Result.Failure
import videocall.Result.Success

class GetDownloadUseCase(
    private val videoCallRepository: VideoCallQuery
) : UseCase<NoParams, Result<Error, List<VideoCall>>>() {
    public  override suspend fun run(params: NoParams): Result<Error, List<VideoCall>> {
        return try {
            val videoCalls = videoCallRepository.getVideoCalls()
            Success(videoCalls)
        } catch (ex: Exception) {
            // The caught exception is not passed on, so callers learn only that loading failed.
            Failure(ExceptionError())
        }
    }
}
