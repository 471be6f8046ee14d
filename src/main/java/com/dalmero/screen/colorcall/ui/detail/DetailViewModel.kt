/*
 * Applies, downloads and saves video call themes for a detail screen, and reports each outcome
 * through the navigator. The screen first picks a theme with selectVideo, which stores it here and
 * in the session, and sets the button name, swipe flag and image path. downloadCache raises the
 * shared downloading flag while it fetches a theme into the file cache. For the download type,
 * onSetVideoCall waits for that flag to clear before copying the cached file into public storage.
 * The other types run the set use case and store the theme in the DAO, then post a CacheEvent on
 * the main thread.
 */
package com.dalmero.screen.colorcall.ui.detail

import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.lifecycle.viewModelScope
import app.cache.CallScreenUtils
import app.cache.MediaUtils
import logging.Logger
import app.navigation.BaseNavigatorViewModel
import app.settings.AppConfig
import app.util.FileCache
import app.util.isBlankOrNull
import app.videocall.dao.VideoCallDao
import com.bumptech.glide.Glide
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.SetVideoCallResult
import com.dalmero.screen.colorcall.data.model.VideoCallSetType
import detail.VideoCallNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import event.CacheEvent
import session.AppSessionManager
import videocall.DetailVideoCallUseCase
import videocall.DownloadParams
import videocall.Error
import videocall.Result
import videocall.SetThemeParams
import videocall.SetVideoCallUseCase
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class DetailViewModel(
    private val detailVideoCallUseCase: DetailVideoCallUseCase,
    private val setVideoCallUseCase: SetVideoCallUseCase,
    private val videoCallDao: VideoCallDao,
    private val urlBuilder: AppConfig,
    private val appSessionMng: AppSessionManager

) : BaseNavigatorViewModel<VideoCallNavigator>() {
    /**
     * Holds an empty theme until selectVideo finds a match; its contact image and theme image
     * paths are copied into themes that are applied or cropped.
     */
    private var videoCall: VideoCall = VideoCall("", "", "")

    /** The themes of the detail pages. */
    var videoCalls: List<VideoCall> = emptyList()
    /**
     * Only setDownload assigns this, and always to 2.
     */
    private var setType: Int? = null
    private var swipe: Boolean = false
    /**
     * The current time is stored here when a download-type set starts, and in settingTime when any
     * other type starts; both are read through their getters.
     */
    private var downloadTime: Long = 0
    private var settingTime: Long = 0


    init {
        appSessionMng.getSession().name
    }

    private var buttonName: String = ""
    private var pathImage: String? = null
    /**
     * downloadCache sets this to true, and each result branch of both download paths clears it;
     * callCopyFileOrRetryDownload polls it before it starts.
     */
    private val downloading = AtomicBoolean(false)


    fun setVideoCallTheme(name: String) {

    }


    /**
     * Copies the cached video into public storage and shows it, or downloads it again when there
     * is no usable cache; fileName is the directory used before Android Q.
     */
    private fun callCopyFileOrRetryDownload(videoCall: VideoCall, fileName: String) {


        viewModelScope.launch(Dispatchers.IO) {
            // Wait until a running cache download has finished
            while (downloading.get()) {
                // Polls every 500 ms; the loop only ends once a download result branch clears the
                // flag.
                delay(500)
                Logger.log(">>>>>>>>>>>await download")
            }
            val videoFileName: String = MediaUtils.buildVideoFileName(videoCall)

            // The target is the theme's existing file if it has one, otherwise a file from
            // buildVideoFileName inside Movies (Q and later) or inside the fileName directory
            // under external storage.
            var fileCopy: File? = if (videoCall.file != null) {
                File(videoCall.file!!)
            } else {
                val path = MediaUtils.ensureDirectory(
                    Environment.getExternalStorageDirectory(),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Environment.DIRECTORY_MOVIES else fileName
                )
                File(path, videoFileName)
            }
            val downCache =
                FileCache.instance.getVideoFile(MainApplication.instance, videoCall)
            // A cached file counts as usable only if it exists and is not exactly 2 bytes long;
            // any other case takes the download retry branch.
            if (downCache != null && downCache.exists() && downCache.length() != 2L) {
                Logger.log(
                    ">>>>>>>>>>>>finish downCache, start callCopyFile"
                )
                val fileCopyAndroidQ: File?
                try {
                    // From Android Q the file goes into MediaStore, and the returned File replaces
                    // the target computed above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        fileCopyAndroidQ = CallScreenUtils.saveVideoToMediaStore(
                            MainApplication.instance, downCache, videoCall
                        )
                        Logger.log(
                            ">>>>>>>>>>>>>>>>fileCopyAndroidQ: $fileCopyAndroidQ" +
                                    ", fileSize: ${fileCopyAndroidQ?.length()}"
                        )
                        fileCopy = fileCopyAndroidQ
                    } else {
                        val fileCopyBeforeQ = CallScreenUtils.copyVideoFile(
                            videoCall, downCache, VideoCallSetType(
                                VideoCallSetType.VideoCallType.DOWNLOAD
                            )
                        )
                        Logger.log(
                            ">>>>>>>>>>>>>>>>fileCopy: $fileCopyBeforeQ" +
                                    ", fileSize: ${fileCopyBeforeQ?.length()}"
                        )
                        fileCopy = fileCopyBeforeQ

                    }

                    downloading.set(false)

                    // A null or zero-length copy leads to setLoading instead of showVideoCall, and
                    // the theme's file and online fields stay unchanged.
                    if (fileCopy != null) {
                        if (fileCopy.length() > 0L) {
                            videoCall.file = fileCopy.absolutePath
                            videoCall.online = false
                            Logger.log(
                                ">>>>>>>>>>>>>>>>Finish CopyFile"
                            )
                            getNavigator().showVideoCall(videoCall)
                        } else {
                            getNavigator().setLoading()
                        }
                    } else {
                        getNavigator().setLoading()
                    }

                } catch (e: Exception) {
                    // Any exception thrown while copying clears the flag and calls setLoading, the
                    // same as an empty copy.
                    Logger.error(e, "file copy failed ....")
                    downloading.set(false)
                    getNavigator().setLoading()
                }
            } else {
                // No usable cached file, download the video again
                Logger.log(
                    ">>>>>>>>>>>>finish CopyCacheFile False, start downloadRetry"
                )
                val params: DownloadParams = DownloadParams(
                    videoCall, VideoCallSetType(VideoCallSetType.VideoCallType.DOWNLOAD), true, false, false, false,
                )
                // On success, both the passed theme and the returned one get the target path
                // computed above as their file, not a path taken from the result.
                detailVideoCallUseCase.execute(params, viewModelScope) { result: Result<Error, VideoCall> ->
                    result.fold(
                        ifError = {
                            Logger.log(">>>>>>>>>>>>>downloadRetryFalse")
                            downloading.set(false)
                            getNavigator().setLoading()
                        },
                        ifValue = { v: VideoCall ->
                            Logger.log(">>>>>>>>>>>>>DownloadRetrySuccess")
                            downloading.set(false)

                            videoCall.file = fileCopy?.absolutePath
                            videoCall.online = false
                            v.file = fileCopy?.absolutePath
                            v.online = false

                            getNavigator().showVideoCall(v)
                        })
                }
            }
        }
    }

    /** The theme on the selected page becomes the one that is applied or saved. */
    fun selectVideo(id: String) {
        // An unknown id leaves the current theme and session unchanged; when ids repeat, the first
        // match wins.
        videoCalls.firstOrNull { it.id == id }?.let {
            videoCall = it
            appSessionMng.setCurrentVideoCall(it)
        }
    }

    /**
     * Stored as isSwipe on each theme saved by onSetVideoCall or saveTheme.
     */
    fun setSwipe(swipe: Boolean) {
        this.swipe = swipe
    }


    fun downloadCache(settingVideoCall: VideoCall) {
        Logger.log(">>>>>>>>>>>>>Download Cache start....")
        // An empty URL from the config falls back to the stored path. A null or empty result stops
        // before any download starts, and before the screen is marked as downloading.
        val downUrl = settingVideoCall.toUrl(urlBuilder = urlBuilder).ifEmpty { settingVideoCall.path }
        if (downUrl == null || downUrl.isEmpty()) return
        // The flag is set before the coroutine launches, so a copy started right afterwards waits
        // for this download.
        downloading.set(true)
        viewModelScope.launch(Dispatchers.IO) {
            // Both outcomes clear the flag and call showCachedVideo; only success copies the
            // result's file path onto the passed theme.
            detailVideoCallUseCase.execute(
                DownloadParams(
                    settingVideoCall, VideoCallSetType(VideoCallSetType.VideoCallType.DOWNLOAD), false, false, false, false
                ),
                viewModelScope
            ) { result ->
                result.fold(
                    ifError = {
                        downloading.set(false)
                        Logger.log(">>>>>>>>>>>>>downloadCacheFail")
                        getNavigator().showCachedVideo(settingVideoCall)
                    },
                    ifValue = {
                        downloading.set(false)
                        Logger.log(">>>>>>>>>>>>>getNavigator().downloadCacheSuccess")
                        settingVideoCall.file = it.file
                        getNavigator().showCachedVideo(settingVideoCall)
                    })
            }
        }
    }



    fun getButtonName(): String = buttonName

    fun getPathImage(): String? = pathImage

    fun getDownloadTime(): Long = downloadTime

    fun getSettingTime(): Long = settingTime

    fun getVideoCall(): VideoCall = videoCall

    fun getVideoCallDao(): VideoCallDao = videoCallDao

    /**
     * Returns the flag object itself, so callers can read or change the shared download state.
     */
    fun getDownloading(): AtomicBoolean = downloading

    fun isSwipe(): Boolean = this.swipe


    fun dismiss() = getNavigator().close()

     /**
      * Maps setType 0, 1 and 2 to ALL, CONTACT and DOWNLOAD; any other value returns without
      * recording a time. For example, 1 becomes CONTACT and goes to the set use case with uri.
      */
     fun onSetVideoCall(setType: Int, settingVideoCall: VideoCall, uri: Uri?) {
        val type: VideoCallSetType.VideoCallType = when (setType) {
            0 -> VideoCallSetType.VideoCallType.ALL
            1 -> VideoCallSetType.VideoCallType.CONTACT
            2 -> VideoCallSetType.VideoCallType.DOWNLOAD
            else -> return
        }

        when (type) {
            VideoCallSetType.VideoCallType.DOWNLOAD -> {
                downloadTime = System.currentTimeMillis()
                // The folder of the DOWNLOAD set type is used as the directory name before Android
                // Q.
                callCopyFileOrRetryDownload(settingVideoCall, VideoCallSetType(type).folder)
            }
            else -> {
                settingTime = System.currentTimeMillis()
                // On failure, the navigator receives a new SetVideoCallResult that carries only
                // the set type.
                setVideoCallUseCase.execute(
                    SetThemeParams(settingVideoCall, VideoCallSetType(type), uri), viewModelScope
                ) { result ->
                    result.fold(
                        ifError = {
                            val failResult = SetVideoCallResult()
                            failResult.videoCallSetType = VideoCallSetType(type)
                            getNavigator().onSetVideoCallFailed(failResult)
                        }, ifValue = { v: SetVideoCallResult ->
                            if (!v.phoneNumber.isBlankOrNull()) {
                                // A blank or null number from the result keeps the theme's own
                                // phone number.
                                settingVideoCall.phoneNumber = v.phoneNumber!!
                            }
                            viewModelScope.launch(Dispatchers.IO) {
                                // Persistence runs in its own coroutine, and
                                // onSetVideoCallSucceeded is called right after it launches, so
                                // the navigator can hear of success before the database write
                                // ends. The selected theme's image takes priority, and pathImage
                                // is loaded only when neither theme has one.
                                if (!videoCall.pathImageVideoCall.isNullOrEmpty()) {
                                    settingVideoCall.pathImageVideoCall = videoCall.pathImageVideoCall
                                }
                                if (pathImage != null && settingVideoCall.pathImageVideoCall.isNullOrEmpty()) {
                                    // submit().get() blocks until Glide has loaded the bitmap,
                                    // which is why this runs on Dispatchers.IO. An image that
                                    // can't be loaded leaves the theme without one.
                                    val bitmap = try {
                                        Glide.with(MainApplication.instance).asBitmap().load(pathImage).submit().get()
                                    } catch (e: Exception) {
                                        Logger.error(e, "theme image load failed")
                                        null
                                    }
                                    if (bitmap != null) {
                                        // A null path from saveBitmap leaves the theme without an
                                        // image.
                                        val path = FileCache.instance.saveBitmap(settingVideoCall.name, bitmap)
                                        if (path != null) {
                                            settingVideoCall.pathImageVideoCall = path
                                        }
                                    }
                                }
                                // Each applied theme is marked applied, stamped with the current
                                // time, and gets the selected theme's contact image plus the
                                // current button name and swipe flag.
                                settingVideoCall.isApplied = true
                                settingVideoCall.lastUpdate = System.currentTimeMillis()
                                settingVideoCall.pathContactImage = videoCall.pathContactImage
                                settingVideoCall.buttonName = buttonName
                                settingVideoCall.isSwipe = swipe
                                Logger.log(">>> videoCall : $settingVideoCall")
                                // Updates the row when the id already exists and inserts it
                                // otherwise, so applying the same theme again keeps one row.
                                if (videoCallDao.exists(settingVideoCall.id)) {
                                    videoCallDao.update(settingVideoCall)
                                } else {
                                    videoCallDao.insert(settingVideoCall)
                                }
                                // The event is posted on the main thread only after the database
                                // write has returned.
                                withContext(Dispatchers.Main) {
                                    EventBus.getDefault().post(CacheEvent())
                                }
                            }
                            getNavigator().onSetVideoCallSucceeded(v)

                        })
                }
            }
        }
    }

    /**
     * Saves a cropped theme as a new row each time: the current time is appended to the id, so id
     * "abc" at time 1234 becomes "abc1234". Callers choose the dispatcher, because this suspends
     * and switches to Main only to post the event.
     */
    suspend fun saveTheme(cropCall: VideoCall) {
        cropCall.id = cropCall.id + System.currentTimeMillis()
        cropCall.lastUpdate = System.currentTimeMillis()
        cropCall.isTypeCrop = true
        cropCall.pathContactImage = videoCall.pathContactImage
        cropCall.buttonName = buttonName
        cropCall.isSwipe = swipe

        videoCallDao.insert(cropCall)
        Logger.log(">>> videoCall crop : $cropCall")
        withContext(Dispatchers.Main) {
            EventBus.getDefault().post(CacheEvent())
        }
    }


    /**
     * Stored as buttonName on each theme saved by onSetVideoCall or saveTheme.
     */
    fun setButtonName(name: String) {
        buttonName = name
    }


    /**
     * Marks the theme offline and inserts it on IO, then reports set type 2 to the navigator on
     * the main thread.
     */
    fun setDownload(videoCall: VideoCall) {
        setType = 2
        videoCall.online = false
        viewModelScope.launch(Dispatchers.IO) {
            videoCallDao.insert(videoCall)
            withContext(Dispatchers.Main) { getNavigator().showSetType(videoCall, setType!!) }
        }
    }

    /**
     * Used by onSetVideoCall only when neither the applied theme nor the selected one already has
     * an image path.
     */
    fun setPathImage(pathImage: String?) {
        this.pathImage = pathImage
    }

}
