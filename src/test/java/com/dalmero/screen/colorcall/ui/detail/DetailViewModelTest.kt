/*
 * Drives DetailViewModel through each apply type using hand-written collaborators that write every
 * call into the shared calls list, so one list comparison per step checks both which use case ran
 * and what the navigator was told. The recording setter backs SetVideoCallUseCase, the recording
 * repository backs DetailVideoCallUseCase, and the navigator logs the screen-side outcome. The
 * view model finishes asynchronously, so each step clears the list and polls until enough entries
 * arrive. All steps share one in-memory Room database and one view model, so their order matters:
 * theme 7 is awaited in the database after the first apply, and failSet is switched on only before
 * the last contact apply.
 */
package com.dalmero.screen.colorcall.ui.detail

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import app.cache.MediaUtils
import app.calls.VideoDownloadRepositoryTest
import org.robolectric.Robolectric
import java.io.File
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.calls.VideoCallContactSetter
import app.calls.VideoCallRepository
import app.settings.AppConfig
import app.settings2.AppPreferences
import com.dalmero.screen.colorcall.data.db.AppDatabase
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.Button
import com.dalmero.screen.colorcall.data.model.SetVideoCallResult
import com.dalmero.screen.colorcall.data.model.VideoCallSetType
import detail.VideoCallNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.AppSessionManager
import stubserver.TestServer
import videocall.DetailVideoCallUseCase
import videocall.SetVideoCallUseCase
import java.io.IOException

/** Applying a theme: each apply type reaches its use case, and the screen hears the outcome. */
@RunWith(RobolectricTestRunner::class)
class DetailViewModelTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val running = TestServer.Running()
    }

    /**
     * Ordered log of every collaborator call; the expected lists are compared entry for entry, so
     * both the order and the exact text of each entry matter.
     */
    private val calls = mutableListOf<String>()
    /**
     * When true, setFromContact logs its call and then throws IOException, which is how the final
     * contact apply reaches the failure path.
     */
    private var failSet = false

    /**
     * Logs "set <type> <uri>" before any failure, so a failed set still appears in the log; on
     * success it returns a result carrying the requested set type.
     */
    private val setter = object : VideoCallContactSetter {
        override suspend fun setFromContact(videoCall: VideoCall, videoCallSetType: VideoCallSetType, uri: Uri?): SetVideoCallResult {
            calls += "set ${videoCallSetType.type} $uri"
            if (failSet) throw IOException("no contact")
            return SetVideoCallResult().apply { this.videoCallSetType = videoCallSetType }
        }
    }

    private val repository = object : VideoCallRepository {
        // The only repository call the flows here are expected to make: it logs the type's folder
        // and hands back the same VideoCall unchanged.
        override suspend fun retryDownload(videoCall: VideoCall, videoType: VideoCallSetType, scope: CoroutineScope): VideoCall {
            calls += "download ${videoType.folder}"
            return videoCall
        }
        // error(...) throws IllegalStateException, so these members are not meant to be reached by
        // the flows under test.
        override suspend fun downloadButtons(appConfig: AppConfig, buttons: List<Button>) = error("not used")
        override suspend fun downloadFile(videoCall: VideoCall, videoType: VideoCallSetType, scope: CoroutineScope) = error("not used")
        override suspend fun updateDownload(videoCall: VideoCall) = error("not used")
        override suspend fun sendFeedbackRateApp(videoCall: VideoCall) = error("not used")
    }

    /**
     * Maps navigator callbacks to log entries (showVideoCall as "saved", setLoading as "save
     * failed", plus the success and failure hooks). The failure hook dereferences videoCallSetType
     * with !!, so the failing result is expected to carry its type.
     */
    private val navigator = object : VideoCallNavigator {
        override fun showVideoCall(videoCall: VideoCall) { calls += "saved" }
        override fun setLoading() { calls += "save failed" }
        override fun showCachedVideo(videoCall: VideoCall) {}
        override fun close() {}
        override fun onSetVideoCallFailed(result: SetVideoCallResult) { calls += "failed ${result.videoCallSetType!!.type}" }
        override fun onSetVideoCallSucceeded(result: SetVideoCallResult) { calls += "succeeded" }
        override fun showSetType(videoCall: VideoCall, setType: Int) {}
    }

    @Test
    fun applyTypeReachesItsUseCase() {
        val context = RuntimeEnvironment.getApplication()
        // allowMainThreadQueries lifts Room's main-thread check for this in-memory database, which
        // is discarded with the test.
        val dao = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build().getVideoCallDao()
        // The real use cases wrap the recording setter and repository, so the log shows exactly
        // what reached each one.
        val viewModel = DetailViewModel(DetailVideoCallUseCase(repository), SetVideoCallUseCase(setter), dao,
            AppConfig(AppPreferences(context)), AppSessionManager())
        // Set before any onSetVideoCall, because every outcome entry in the log arrives through
        // the navigator.
        viewModel.setNavigator(navigator)
        val theme = VideoCall("7", "Ben", "video/ben.mp4")
        val contact = Uri.parse("content://contacts/people/1")

        // Clears the log, starts one apply, polls until at least as many entries as expected have
        // arrived, then compares exactly. Example: apply(0) expects "set is_ringtone null" then
        // "succeeded", so it waits for two entries; a third entry arriving before the comparison
        // would also fail it.
        fun apply(type: Int, uri: Uri? = null, expected: List<String>) {
            calls.clear()
            viewModel.onSetVideoCall(type, theme, uri)
            TestServer.waitUntil { calls.size >= expected.size }
            assertEquals(expected, calls)
        }
        // An image that can't be loaded leaves the theme without one, and the theme is still saved.
        viewModel.setPathImage(File(context.cacheDir, "missing.png").path)
        // Type 0 applies as ringtone with no contact, so the setter receives a null uri.
        apply(0, expected = listOf("set is_ringtone null", "succeeded"))
        // Polls the suspend exists query until theme 7 is stored, so the save has finished before
        // the next step clears the log.
        TestServer.waitUntil { runBlocking { dao.exists("7") } }
        // Type 1 passes the contact uri through to the setter and is logged with the is_contact
        // type.
        apply(1, contact, listOf("set is_contact $contact", "succeeded"))
        // Type 2 with nothing cached goes to retryDownload instead of the setter, with the folder
        // of a DOWNLOAD set type, and ends in showVideoCall.
        apply(2, expected = listOf("download ${VideoCallSetType(VideoCallSetType.VideoCallType.DOWNLOAD).folder}", "saved"))
        // A cached video is copied into the media store's Movies file, and the cache keeps its copy.
        Robolectric.setupContentProvider(VideoDownloadRepositoryTest.MediaProvider::class.java, MediaStore.AUTHORITY)
        // The cached file sits in the cache's Downloads folder under the name MediaUtils builds
        // for the theme, which is where the view model is expected to find it.
        val cached = File(File(context.cacheDir, Environment.DIRECTORY_DOWNLOADS), MediaUtils.buildVideoFileName(theme))
        cached.apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        // With the file cached, type 2 logs only "saved" and never reaches retryDownload.
        apply(2, expected = listOf("saved"))
        // theme.file is expected to be filled in by the apply and to point at a 64-byte file,
        // while the cached source still holds its own 64 bytes.
        assertEquals(listOf(64L, 64L), listOf(File(theme.file!!).length(), cached.length()))
        // From here on, every setter call throws after logging.
        failSet = true
        // The set is still logged, and the failure reaches onSetVideoCallFailed with the contact
        // type instead of the success hook.
        apply(1, contact, listOf("set is_contact $contact", "failed is_contact"))

        calls.clear()
        // With type 3, no collaborator call at all is expected.
        viewModel.onSetVideoCall(3, theme, null)
        // A fixed wait is used because there is no entry to poll for; a stray call would have to
        // appear within these 200 ms to be caught.
        Thread.sleep(200)
        assertEquals(emptyList<String>(), calls)

        // A video with no address to fetch from is not left marked as downloading.
        viewModel.downloadCache(VideoCall("8", "Mine", "").apply { file = "content://media/8" })
        // Checked right after the call returns, so the downloading flag must already be cleared
        // synchronously.
        assertFalse(viewModel.getDownloading().get())
    }
}
