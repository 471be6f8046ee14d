/*
 * Starts a download of params.buttons through the repository using the AppConfig and returns
 * Success(NoParams()). Exceptions from download are not caught here and reach the caller.
 */
package videocall

import app.calls.VideoCallRepository
import app.settings.AppConfig
import usecase.UseCase
import usecase.UseCase.NoParams
import videocall.Result.Success

class DownloadButtonUseCase(
    private val downloadRepository: VideoCallRepository,
    private val urlBuilder: AppConfig
) :
    UseCase<DownloadButtonParams, Result<Error, NoParams>>() {
    public  override  suspend fun run(params: DownloadButtonParams): Result<Error, NoParams> {
        downloadRepository.download(urlBuilder, params.buttons)
        return Success(NoParams())
    }
}
