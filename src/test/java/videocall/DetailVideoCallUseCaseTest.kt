/*
 * Tests DetailVideoCallUseCase against a fake VideoCallRepository that records which of its
 * methods ran and returns the call it was given. The first test runs one DownloadParams per flag
 * combination. It expects the feedback request, the delete, the retry and the plain download in
 * that order, each as a success, and a failure when no set type is given. The second test checks
 * that execute delivers its result on the main looper's thread.
 */
package videocall

import android.app.Application
import android.os.Looper
import app.calls.VideoCallRepository
import app.settings.AppConfig
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.Button
import com.dalmero.screen.colorcall.data.model.VideoCallSetType
import com.dalmero.screen.colorcall.data.model.VideoCallSetType.VideoCallType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DetailVideoCallUseCaseTest {
    private val calls = mutableListOf<String>()
    private val repository = object : VideoCallRepository {
        override suspend fun downloadButtons(appConfig: AppConfig, buttons: List<Button>) {}
        override suspend fun downloadFile(videoCall: VideoCall, videoType: VideoCallSetType, scope: CoroutineScope) =
            videoCall.also { calls += "download ${videoType.shortName}" }
        override suspend fun retryDownload(videoCall: VideoCall, videoType: VideoCallSetType, scope: CoroutineScope) =
            videoCall.also { calls += "retry" }
        override suspend fun updateDownload(videoCall: VideoCall) = videoCall.also { calls += "delete" }
        override suspend fun sendFeedbackRateApp(videoCall: VideoCall) = videoCall.also { calls += "feedback" }
    }
    private val useCase = DetailVideoCallUseCase(repository)
    private val theme = VideoCall("1", "Neon", "cf/neon.mp4")
    private val down = VideoCallSetType(VideoCallType.DOWNLOAD)

    @Test
    fun flagsOfTheCallerPickTheJob() = runBlocking {
        // The use case gets this runBlocking scope, so its work runs inside the test's coroutine
        // before run returns.
        useCase.scope = this
        // DownloadParams(videoCall, type, isRetryDownload, isSendRequest, udpDownload, udpFavorite)
        for (params in listOf(
            DownloadParams(theme, down, false, true, true, false),
            DownloadParams(theme, down, true, false, true, false),
            DownloadParams(theme, down, true, false, false, false),
            DownloadParams(theme, down, false, false, false, true)
        )) assertEquals(Result.Success(theme), useCase.run(params))
        // Flag precedence: isSendRequest wins over udpDownload, and udpDownload wins over
        // isRetryDownload. With none of the three set, even with udpFavorite, a fresh download of
        // the set type runs.
        assertEquals(listOf("feedback", "delete", "retry", "download down"), calls)

        // Without a set type the download cannot start.
        assertEquals(Result.Failure(NoVideoCallState.INSTANCE), useCase.run(DownloadParams(theme, null, false, false, false, false)))
    }

    @Test
    fun executeHandsTheResultToTheMainThread() {
        // Set by the callback; it stays null until the main looper runs the posted result.
        var result: Result<Error, VideoCall>? = null
        var thread: Thread? = null
        useCase.execute(DownloadParams(theme, down, true, false, false, false), MainScope()) {
            result = it
            thread = Thread.currentThread()
        }
        val end = System.currentTimeMillis() + 5000
        // Polls for at most 5 s, idling the main looper so a result posted to it is delivered; the
        // loop ends as soon as result is set.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(Result.Success(theme), result)
        assertEquals(Looper.getMainLooper().thread, thread)
        // JUnit makes a new test instance per test, so calls holds only this test's retry.
        assertEquals(listOf("retry"), calls)
    }
}
