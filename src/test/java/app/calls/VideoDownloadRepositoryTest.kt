/*
 * Builds a VideoDownloadRepository over an in-memory Room database, the app's OkHttp client and a
 * TestServer kept up for the whole class, then drives theme video, button animation and
 * download-ping requests through it. Use cases' run is called inside runBlocking rather than
 * through execute, so results return on the test thread. MediaProvider turns media store inserts
 * into real files so saved videos can be measured, and per-test interceptors watch a header or cut
 * a response short.
 */
package app.calls

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import api.ApiClient
import api.ApiFactory
import app.settings.AppConfig
import app.settings2.AppPreferences
import app.util.FileCache
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.AppDatabase
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.Button
import com.dalmero.screen.colorcall.data.model.VideoCallSetType
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.AppSessionManager
import stubserver.TestServer
import videocall.DetailVideoCallUseCase
import videocall.DownloadButtonParams
import videocall.DownloadButtonUseCase
import videocall.DownloadParams
import videocall.Result
import videocall.UpdateDownloadParams
import videocall.UpdateDownloadUseCase
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer

@RunWith(RobolectricTestRunner::class)
class VideoDownloadRepositoryTest {
    companion object {
        /**
         * A class rule starts the server once for all tests; JvmStatic gives JUnit the static
         * getter it requires.
         */
        @get:ClassRule
        @JvmStatic
        val running = TestServer.Running()
        private val server get() = running.server
    }

    /** The media store: each inserted row's content lands in the file that its DATA column names. */
    class MediaProvider : ContentProvider() {
        /**
         * Maps each inserted row's uri to the path from its DATA column, read back by openFile.
         */
        private val files = mutableMapOf<Uri, String>()
        override fun onCreate() = true
        /**
         * The row uri is the collection uri plus the display name, so the same name inserted twice
         * maps to one entry.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            Uri.withAppendedPath(uri, values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
                .also { files[it] = values.getAsString(MediaStore.MediaColumns.DATA) }
        /**
         * Opens for writing, creating the file or truncating it, so each save starts from empty.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            File(files.getValue(uri)),
            ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE or ParcelFileDescriptor.MODE_WRITE_ONLY
        )
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 1
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = null
    }

    private val app get() = MainApplication.instance
    private lateinit var repository: VideoDownloadRepository
    private lateinit var config: AppConfig
    private lateinit var db: AppDatabase
    private lateinit var client: OkHttpClient
    private val download = VideoCallSetType(VideoCallSetType.VideoCallType.DOWNLOAD)

    @Before
    fun setUp() {
        TestServer.awaitStartUp()
        // The same parts as the app's injection modules join.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        val prefs = AppPreferences(app)
        config = AppConfig(prefs)
        client = ApiFactory.okHttpClient(db.getCacheModelDao(), prefs, config, AppSessionManager())
        repository = repositoryOver(client)
    }

    /**
     * Lets a test wrap the client in extra interceptors while keeping the same database and
     * config.
     */
    private fun repositoryOver(client: OkHttpClient) =
        VideoDownloadRepository(ApiClient(ApiFactory.apiService(ApiFactory.retrofit(client))), db.getVideoCallDao(), config)

    private fun detail(theme: VideoCall, retry: Boolean = false, ping: Boolean = false) = runBlocking {
        // execute is bypassed, so scope is set by hand to runBlocking's scope, which also waits
        // for anything launched into it.
        val useCase = DetailVideoCallUseCase(repository).also { it.scope = this }
        (useCase.run(DownloadParams(theme, download, retry, ping, false, false)) as Result.Success).value
    }

    @Test
    fun downloadsAThemeVideoToTheCacheRetriesAndRemovesIt() {
        val theme = VideoCall("101", "Heart", "love/heart.mp4")
        // Unreachable server: the cache download fails and leaves no file.
        TestServer.down { detail(theme) }
        assertEquals("", theme.file)

        // The retry saves the video into the media store and marks the theme as local.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        detail(theme, retry = true)
        assertFalse(theme.online)
        assertEquals(1024L, File(theme.file!!).length())

        val cached = File(detail(theme).file!!)
        assertEquals(1024L, cached.length())
        assertTrue(server.requests().contains("/colorcallstorage/love/thumbs/heart.mp4"))

        // Updating the download deletes the cached file and marks the theme online again.
        runBlocking { UpdateDownloadUseCase(repository).run(UpdateDownloadParams(theme)) }
        assertFalse(cached.exists())
        assertTrue(theme.online)
    }

    @Test
    fun aRetryWhoseScopeIsCancelledStillReturns() {
        val theme = VideoCall("102", "Heart", "love/heart.mp4")
        // The scope's Job is cancelled before the retry starts.
        val cancelled = CoroutineScope(Job().apply { cancel() })
        // The timeout turns a hang into a failure instead of a stuck run.
        runBlocking { withTimeout(10_000) { repository.retryDownload(theme, download, cancelled) } }
        assertEquals("", theme.file)
    }

    @Test
    fun requestsOfferTheGzipThatTheInterceptorUnpacks() {
        var offered: String? = null
        // Appended after the client's own interceptors, it sees the header they set; OkHttp's
        // automatic gzip header is added later, at the network layer, and would not appear here.
        val seeing = client.newBuilder().addInterceptor { offered = it.request().header("Accept-Encoding"); it.proceed(it.request()) }.build()
        val body = seeing.newCall(Request.Builder().url("http://localhost/gz_data.json").build()).execute().use { it.body!!.string() }
        assertEquals("gzip", offered)
        // A body that starts with a brace was unpacked, not returned as gzip bytes.
        assertTrue(body.startsWith("{"))
    }

    @Test
    fun aButtonCutOffMidwayLeavesNoPartFile() {
        // Deleted first so files left by another test cannot satisfy the check.
        val files = listOf("ring_accept.json", "ring_decline.json").map { FileCache.instance.buttonFile(it) }
        files.forEach { it.delete() }
        val cuts = AtomicInteger()
        val cutting = client.newBuilder().addInterceptor { chain ->
            val part = object : ForwardingSource(Buffer().writeUtf8("{\"layers\":")) {
                override fun read(sink: Buffer, byteCount: Long) = super.read(sink, byteCount)
                    .also { if (it == -1L) { cuts.incrementAndGet(); throw IOException("connection reset") } }
            }
            // The real response is closed and its body swapped for the cut one.
            chain.proceed(chain.request()).also { it.close() }.newBuilder().body(part.buffer().asResponseBody()).build()
        }.build()
        val button = Button().apply { btnkey = "ring.json"; url = "buttons/" }
        runBlocking { repositoryOver(cutting).downloadButtons(config, listOf(button)) }
        // Polls because the files may be written after the call returns: two cuts, one per accept
        // and decline file, and neither file left behind.
        TestServer.waitUntil { cuts.get() == 2 && files.none { it.exists() } }
    }

    @Test
    fun downloadsAButtonAnimation() {
        val files = listOf("ring_accept.json", "ring_decline.json").map { FileCache.instance.buttonFile(it) }
        files.forEach { it.delete() }
        val button = Button().apply { btnkey = "ring.json"; url = "buttons/" }
        runBlocking { DownloadButtonUseCase(repository, config).run(DownloadButtonParams(listOf(button))) }
        // Polls until both files have content, since they may be written after run returns.
        TestServer.waitUntil { files.all { it.length() > 0 } }
        assertTrue(files.all { it.readText().contains("\"layers\"") })
    }

    @Test
    fun sendsTheDownloadPingThatTheServerRecords() {
        detail(VideoCall("201", "Neon City", "neon/city.mp4"), ping = true)
        // The ping is recorded by path and type parameter; other query parameters may follow.
        TestServer.waitUntil { server.pings().any { it.startsWith("/download/201?type=down&") } }
    }
}
