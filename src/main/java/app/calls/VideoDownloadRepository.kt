/*
 * Downloads call videos and button images through apiClient and stores them as local files, then
 * records each stored path on the VideoCall it was given. downloadFile and retryDownload enqueue
 * an asynchronous Retrofit call whose callback writes the body and sets a local waitForDone flag.
 * The suspending caller polls that flag every 500 ms and then returns the same VideoCall object.
 * Button downloads do not wait: each button yields two calls, and enqueueDownloadIfMissing drops
 * any call whose file already exists with content. updateDownload undoes a download by deleting
 * the database row and the local files.
 */
package app.calls

import android.os.Build
import android.os.Environment
import app.cache.CallScreenUtils
import app.cache.MediaUtils
import logging.Logger
import api.ApiClient
import app.settings.AppConfig
import app.util.FileCache
import app.videocall.dao.VideoCallDao
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.Button
import com.dalmero.screen.colorcall.data.model.VideoCallSetType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * urlBuilder builds the download and feedback URLs for the video methods, while downloadButtons
 * uses the appConfig passed to it.
 */
class VideoDownloadRepository(
    private val apiClient: ApiClient,
    private val videoCallDao: VideoCallDao,
    private val urlBuilder: AppConfig
) : VideoCallRepository {

    /**
     * Only enqueues the calls, so it returns before any button file is written. Each button needs
     * non-null btnkey and url, because a null makes !! throw and stops the loop for the remaining
     * buttons.
     */
    override suspend fun downloadButtons(appConfig: AppConfig, buttons: List<Button>) {
        buttons.forEach {
            // First variant, with true passed to both the URL builder and the file name builder.
            apiClient.download(
                CallScreenUtils.buildSelectedButtonUrl(
                    appConfig,
                    true,
                    it.btnkey!!,
                    it.url!!
                )
            ).also {call ->
                enqueueDownloadIfMissing(
                    call,
                    CallScreenUtils.getButtonFileName(
                        true,
                        it.btnkey!!
                    )
                )
            }
            // Second variant, with false passed, so it gets its own URL and its own file name.
            apiClient.download(
                CallScreenUtils.buildSelectedButtonUrl(
                    appConfig,
                    false,
                    it.btnkey!!,
                    it.url!!
                )
            ).also {call ->
                enqueueDownloadIfMissing(
                    call,
                    CallScreenUtils.getButtonFileName(
                        false,
                        it.btnkey!!
                    )
                )
            }
        }
    }

    /**
     * Returns at once when a usable cached file exists. Otherwise it waits for the callback for a
     * limited time, so the returned object may still lack a path while the write goes on in the
     * background.
     */
    override suspend fun downloadFile(
        videoCall: VideoCall,
        videoType: VideoCallSetType,
        scope: CoroutineScope
    ): VideoCall = withContext(Dispatchers.IO) {
        val cachedFile = FileCache.instance.getVideoFile(MainApplication.instance, videoCall)
        // A file of 0 or 1 bytes counts as missing and is downloaded again.
        if (cachedFile != null && cachedFile.exists() && cachedFile.length() >= 2L) {
            videoCall.file = cachedFile.absolutePath
            Logger.info(
                ">>>>>>>>>>>>>>>>DownFileCacheExitsSuccess:" +
                        cachedFile + ", size: " + cachedFile.length()
            )
            return@withContext videoCall
        }
        val file = FileCache.instance.downloadFile(MediaUtils.buildVideoFileName(videoCall))
        // If toUrl returns an empty string, the raw path of the video call is used instead.
        val videoPath = videoCall.toUrl(urlBuilder = urlBuilder).ifEmpty { videoCall.path }
        // Success replaces this empty string with the absolute path, and onFailure sets null. An
        // unsuccessful response or a failed write leaves it empty, and so does running out of
        // polling rounds.
        videoCall.file = ""
        var waitForDone = false
        val url = urlBuilder.newUrlFactory()
            .appendPath(videoPath.toString())
            .build()
        Logger.info(">>>>>>>>>>>>>>>>Down url :$url")
        apiClient.download(url).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // waitForDone is set only at the end of this block, after the write to disk, so
                // the caller cannot return before the file is complete unless the round limit is
                // reached.
                scope.launch(Dispatchers.Default) {
                    if (response.isSuccessful) {
                        val writtenToDisk = writeBody(response.body(), file)
                        if (writtenToDisk) {
                            videoCall.file = file.absolutePath
                            Logger.info(
                                ">>>>>>>>>>>>>>>>DownFileCacheSuccess:" +
                                        file + ", size: " + file.length()
                            )
                        } else {
                            CallScreenUtils.deleteFile(file)
                            Logger.error(">>>>>>>>>>>>>>>AppUtils.deleteFileCache")
                        }
                    } else {
                        CallScreenUtils.deleteFile(file)
                        Logger.error(">>>>>>>>>>>>>>>AppUtils.deleteFileCache")
                    }
                    waitForDone = true
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.error(">>>>>>>>>>>>>>>download onFailure")
                Logger.error(">>>>>>>>>>>>>>>AppUtils.deleteFileCache")
                CallScreenUtils.deleteFile(file)
                videoCall.file = null
                waitForDone = true
            }
        })
        // Wait for the callback, polling every 500 ms for a limited number of rounds.
        var i = 0
        // i runs from 0 to 40 inclusive, which gives at most 41 rounds of 500 ms, about 20.5
        // seconds.
        while (i <= 40 && !waitForDone) {
            delay(500L)
            i++
        }
        videoCall
    }

    /**
     * Saves into the app cache directory, in a folder named by DIRECTORY_MOVIES on Android Q and
     * later and in videoType.folder below that. On success it also sets online to false.
     */
    override suspend fun retryDownload(
        videoCall: VideoCall,
        videoType: VideoCallSetType,
        scope: CoroutineScope
    ): VideoCall = withContext(Dispatchers.IO) {
        val fileName: String
        val file: File

        fileName = MediaUtils.buildVideoFileName(videoCall)
        file = File(
            MediaUtils.ensureDirectory(
                MainApplication.instance.cacheDir,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Environment.DIRECTORY_MOVIES
                else videoType.folder
            ), fileName
        )
        val videoPath = videoCall.toUrl(urlBuilder = urlBuilder).ifEmpty { videoCall.path }
        videoCall.file = ""
        var waitForDone = false
        val url = urlBuilder.newUrlFactory()
            .appendPath(videoPath.toString())
            .build()
        // A URL without an http prefix is made absolute. For example, "videos/a.mp4" becomes
        // AppConfig.defaultUrl followed by "videos/a.mp4?error=storage".
        val urlFile =
            if (!url.startsWith("http")) AppConfig.defaultUrl + url + "?error=storage" else url
        apiClient.download(urlFile).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                scope.launch(Dispatchers.Default) {
                    if (response.isSuccessful) {
                        // On Q and later the body is handed to saveDownloadedVideo, and a null uri
                        // is treated as a failed write.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val uri = CallScreenUtils.saveDownloadedVideo(
                                MainApplication.instance,
                                response.body(), file
                            )
                            if (uri == null) {
                                CallScreenUtils.deleteFile(file)
                                Logger.error(">>>>>>>>>>>>>>>AppUtils.deleteFileCache")
                            } else {
                                Logger.error(">>>>>>>>>>>>>>>isSaveFileDownloadRetrySuccessAndroidQ")
                                videoCall.file = file.absolutePath
                                videoCall.online = false
                            }
                        } else {
                            // Before Q the body is streamed straight into the file with writeBody.
                            val writtenToDisk = writeBody(response.body(), file)
                            if (!writtenToDisk) {
                                CallScreenUtils.deleteFile(file)
                                Logger.error(">>>>>>>>>>>>>>>AppUtils.deleteFileCache")
                            } else {
                                Logger.error(">>>>>>>>>>>>>>>isSaveFileDownloadRetrySuccess")
                                videoCall.file = file.absolutePath
                                videoCall.online = false
                            }
                        }
                    } else {
                        CallScreenUtils.deleteFile(file)
                        Logger.error(">>>>>>>>>>>>>>>AppUtils.deleteFileInFolderVideos")
                    }
                    waitForDone = true
                }.invokeOnCompletion { waitForDone = true }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.error(">>>>>>>>>>>>>>>download onFailure")
                Logger.error(">>>>>>>>>>>>>>>AppUtils.deleteFileInFolderVideos")
                CallScreenUtils.deleteFile(file)
                videoCall.file = null
                waitForDone = true
            }
        })
        // This loop has no round limit. It returns only after onFailure, or once the block launched
        // from onResponse has ended, also when it was cancelled or threw.
        while (!waitForDone) {
            delay(500L)
        }
        videoCall
    }

    /**
     * Only enqueues the feedback request and returns the video call unchanged, without waiting.
     * The result is only logged, and the feedback type is always DOWNLOAD.
     */
    override suspend fun sendFeedbackRateApp(videoCall: VideoCall): VideoCall = withContext(Dispatchers.IO) {
            val url = urlBuilder.newUrlFactory()
                .appendFeedback(videoCall.id, VideoCallSetType(VideoCallSetType.VideoCallType.DOWNLOAD).shortName)
                .build()
            val call = apiClient.sendFeedback(url)
            call.enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    if (response.isSuccessful) {
                        Logger.info("Send feedback success")
                    } else {
                        Logger.error("Send feedback not success: $call")
                    }
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    Logger.error(t.message, "Send feedback error")
                }
            })
        videoCall
    }

    /**
     * Marks the call as online and removes its database row before touching any files. Because
     * errors during file removal are swallowed, the row stays deleted even if a file remains.
     */
    override suspend fun updateDownload(videoCall: VideoCall): VideoCall = withContext(Dispatchers.Default) {
        videoCall.online = true
        videoCallDao.deleteById(videoCall.id)
        // A null file becomes the string "null", so the exists check below decides whether
        // anything is deleted.
        val path = videoCall.file.toString()
        try {
            // The thumbnail image is deleted only when its path is non-null and non-empty.
            videoCall.pathImageVideoCall?.takeIf { it.isNotEmpty() }?.let {
                File(it).delete()
            }
            if (File(path).exists()) File(path).delete()
        } catch (e: Exception) {
            // Removing the local files is best effort.
        }
        videoCall
    }

    /**
     * Skips an empty file name, and skips an existing file with content, in which case the call is
     * never executed. Any failed response removes the file, so a later pass will try again.
     */
    private fun enqueueDownloadIfMissing(call: Call<ResponseBody>, fileName: String) {
        if (fileName.isEmpty()) return
        val file = FileCache.instance.buttonFile(fileName)
        // A zero-length file from an earlier failed attempt does not count as present and is
        // downloaded again.
        if (file.exists() && file.length() > 0L) return
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                if (response.isSuccessful) {
                    // The write runs on IO; a failed write leaves no partial file to be skipped later.
                    MainScope().launch(Dispatchers.IO) {
                        if (!writeBody(response.body(), file)) CallScreenUtils.deleteFile(file)
                    }
                } else {
                    // An unsuccessful status or a transport failure removes any earlier file under
                    // this name.
                    CallScreenUtils.deleteFile(file)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CallScreenUtils.deleteFile(file)
            }
        })
    }

    /**
     * Copies the body into the file in 4096-byte chunks, replacing any earlier content. It returns
     * true only after every byte has been written and flushed, and false when an IOException
     * occurs. The body is expected to be non-null.
     */
    private fun writeBody(body: ResponseBody?, file: File): Boolean {
            try {
                val buffer = ByteArray(4096)
                body!!.contentLength()
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    inputStream = body.byteStream()
                    outputStream = FileOutputStream(file)
                    while (true) {
                        val read = inputStream!!.read(buffer)
                        // read returns -1 at the end of the stream, which ends the copy.
                        if (read == -1) {
                            break
                        }
                        outputStream.write(buffer, 0, read)
                    }
                    outputStream.flush()
                    return true
                } catch (e: IOException) {
                    return false
                } finally {
                    // Both streams are closed whether the copy succeeded or failed, so a false
                    // result leaves no open handle before the caller deletes the file.
                    inputStream?.close()
                    outputStream?.close()
                }
            } catch (e: IOException) {
                return false
            }
    }
}
