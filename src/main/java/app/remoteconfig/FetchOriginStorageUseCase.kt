/*
 * Reports whether the sync status checker is ready: readiness becomes a success carrying empty
 * params, and anything else becomes an exception-error failure.
 */
package app.remoteconfig

import usecase.UseCase
import usecase.UseCase.NoParams
import app.calls.SyncStatusChecker
import videocall.Error
import videocall.Result
import videocall.Result.Failure
import videocall.Result.Success

class FetchOriginStorageUseCase(
    private val originStorageRepository: SyncStatusChecker
) : UseCase<UseCase.NoParams, Result<Error, UseCase.NoParams>>() {

    override suspend fun run(params: NoParams): Result<Error, NoParams> {
        return if (originStorageRepository.isReady()) {
            Success(NoParams())
        } else {
            Failure(Error.ExceptionError())
        }
    }
}
