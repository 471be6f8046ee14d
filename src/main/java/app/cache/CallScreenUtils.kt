/*
 * Collects stateless helpers for a call-screen feature: sample avatar and name resources picked by
 * a wrapping index, permission and call-screening role checks, Lottie animation loading from disk,
 * button file-name and URL building from comma-separated button keys, and copying videos into
 * shared storage. Every permission check runs through hasPermissions, and isCallScreeningRoleHeld
 * adds the overlay and role tests on top. The button helpers split a comma list, pick one entry,
 * then either add an accept or decline suffix to its file name or look its key up in the session's
 * button list. The MediaStore savers insert a pending row, stream bytes into it, then clear the
 * pending flag, and delete the row if the copy throws.
 */
package app.cache

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.Settings
import android.telecom.TelecomManager
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.VideoCallSetType
import app.settings.AppConfig
import logging.Logger
import session.AppSessionManager
import okhttp3.ResponseBody
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.properties.Delegates

object CallScreenUtils {
    /**
     * Points at the object itself and is exposed as a static field, so Java callers can read the
     * singleton as a plain field.
     */
    @JvmField
    val instance = this

    /**
     * Delegates.notNull makes any read before the first assignment throw IllegalStateException.
     */
    private var statusBarSize: Int by Delegates.notNull()

    /**
     * Ten entries, matching the literal 10 used by the modulo in getAvatarResId; the count and
     * that constant must change together.
     */
    private var avatarResIds = arrayOf(
        R.drawable.avatar1, R.drawable.avatar2, R.drawable.avatar3,
        R.drawable.avatar4, R.drawable.avatar5, R.drawable.avatar6,
        R.drawable.avatar7, R.drawable.avatar8, R.drawable.avatar9,
        R.drawable.avatar10
    )

    /**
     * Ten entries, matching the literal 10 used by the modulo in getNameResId.
     */
    private var nameResIds = arrayOf(
        R.string.name1, R.string.name2, R.string.name3,
        R.string.name4, R.string.name5, R.string.name6,
        R.string.name7, R.string.name8, R.string.name9,
        R.string.name10
    )

    /**
     * All of these must be granted for isCallScreeningRoleHeld to return true: the phone and
     * contact sets plus boot-completed.
     */
    private val callScreeningPermissions = arrayOf(
        Manifest.permission.ANSWER_PHONE_CALLS,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.RECEIVE_BOOT_COMPLETED,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS
    )

    private val contactPermissions = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.WRITE_CONTACTS,
    )

    private val phonePermissions = arrayOf(
        Manifest.permission.ANSWER_PHONE_CALLS,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE
    )

    private val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Negative indexes fall back to the first avatar; other indexes wrap, so index 23 gives 23 %
     * 10 = 3, the fourth drawable.
     */
    fun getAvatarResId(index: Int): Int =
        if (index < 0) avatarResIds[0] else avatarResIds[index % 10]

    fun getNameResId(index: Int): Int =
        if (index < 0) nameResIds[0] else nameResIds[index % 10]

    fun getAvatarRes(index: Int): Int = getAvatarResId(index)

    fun getUserNameRes(index: Int): Int = getNameResId(index)

    /**
     * Because && short-circuits, the overlay and role queries run only once every permission is
     * granted. From Q on, the app must hold the call-screening role; below Q it must be the
     * default dialer package instead.
     */
    fun isCallScreeningRoleHeld(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
            return hasPermissions(context, callScreeningPermissions) &&
                    canDrawOverlay(context) &&
                    roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
        } else {
            hasPermissions(context, callScreeningPermissions) &&
                    canDrawOverlay(context) &&
                    context.getSystemService(TelecomManager::class.java).defaultDialerPackage == context.packageName
        }
    }

    /**
     * Runs the same role or default-dialer test as isCallScreeningRoleHeld, but skips the
     * permission and overlay checks.
     */
    fun isDefaultCallScreeningApp(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
            return roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
        } else {
            context.getSystemService(TelecomManager::class.java).defaultDialerPackage == context.packageName
        }
    }

    /**
     * Below M, permissions are granted at install time, so no runtime check is made and true is
     * returned.
     */
    fun hasContactPermissions(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermissions(context, contactPermissions)

    fun hasPhonePermissions(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermissions(
            context,
            phonePermissions
        )

    /**
     * Returns true without checking on Q and later and below M, so only M through P actually test
     * the two storage permissions.
     */
    fun hasStoragePermissions(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermissions(
            context,
            storagePermissions
        )

    /**
     * From Tiramisu on, READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE; unlike the
     * other checks, there is no shortcut below M.
     */
    fun hasReadMediaPermission(context: Context): Boolean {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return hasPermissions(context, arrayOf(permission))
    }

    /**
     * Stops at the first permission that is not granted; an empty array yields true.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    /**
     * The listener receives (true, null) for a null path, a missing or zero-length file, or any
     * exception thrown while opening it. Otherwise Lottie parses asynchronously, and the listener
     * fires later from either the success or the failure callback. The try only covers this
     * synchronous setup, not the parse.
     */
    fun loadLottieComposition(
        path: String?,
        loadButtonListener: (isError: Boolean, LottieComposition?) -> Unit
    ) {

        if (path == null) {
            loadButtonListener.invoke(true, null)
            return
        }

        try {
            val file = File(path)
            if (file.exists() && file.length() > 0) {
                // Wraps the file stream in a 1024-byte buffer before handing it to Lottie.
                val inputStream = file.inputStream().buffered(1024)

                LottieCompositionFactory.fromJsonInputStream(inputStream, null)
                    .addListener { composition ->
                        loadButtonListener.invoke(false, composition)
                    }
                    .addFailureListener {
                        loadButtonListener.invoke(true, null)
                    }
            } else {
                loadButtonListener.invoke(true, null)
            }
        } catch (e: Exception) {
            loadButtonListener.invoke(true, null)
        }
    }

    fun loadButtonAnimation(path: String?, listener: (Boolean, LottieComposition?) -> Unit) =
        loadLottieComposition(path, listener)

    fun loadComposition(path: String?, listener: (Boolean, LottieComposition?) -> Unit) =
        loadLottieComposition(path, listener)

    fun canDrawOverlay(context: Context?): Boolean {
        // Before M there is no overlay permission to check, so overlay drawing is assumed allowed.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            true
        }
    }

    /**
     * Inserts the suffix before the first dot, so ("fire.json", accept) gives "fire_accept.json"
     * and "a.b.json" gives "a_accept.b.json". A name with no dot makes indexOf return -1, so
     * substring throws; that is logged and "" is returned.
     */
    fun getButtonFileName(isAccept: Boolean, name: String): String {

        val postfix = if (isAccept) "_accept" else "_decline"

        try {
            // Find the position where the extension starts
            val dotIndex = name.indexOf(".")

            // Separate the file name and extension
            val fileNameWithoutExtension = name.substring(0, dotIndex)
            val fileExtension = name.substring(dotIndex)

            return fileNameWithoutExtension + postfix + fileExtension

        } catch (e: Exception) {
            Logger.log("Error getButtonFileName")
        }

        return ""
    }

    /**
     * Only the first comma entry is used: "fire.json,wave.json" with isAccept false gives
     * "fire_decline.json". An empty input splits into a single empty entry with no dot, so the
     * result is "".
     */
    fun getButtonName(buttons: String, isAccept: Boolean): String {

        try {

            val sortedButtons = buttons.split(",");

            if (sortedButtons.isEmpty()) return ""

            val buttonName = sortedButtons[0]

            return getButtonFileName(isAccept, buttonName)

        } catch (e: Exception) {
            Logger.log("Error getButtonName")
        }

        return ""
    }

    /**
     * Position 1 in "fire.json,wave.json" picks "wave.json". An out-of-range position returns ""
     * without logging.
     */
    fun getButtonNameByPosition(buttons: String, position: Int, isAccept: Boolean): String {

        try {

            val sortedButtons = buttons.split(",");

            if (sortedButtons.isEmpty()) return ""

            if (position >= 0 && position < sortedButtons.size) {

                val buttonName = sortedButtons[position]

                return getButtonFileName(isAccept, buttonName)
            }

        } catch (e: Exception) {
            Logger.log("Error getButtonNameByPosition")
        }

        return ""
    }

    /**
     * Compares the first key against each session button's btnkey and returns the url of the first
     * match. It returns "" when nothing matches or getButtons yields null. A match whose url is
     * null throws a NullPointerException, and nothing here catches it.
     */
    fun getButtonUrl(buttons: String, appSessionMng: AppSessionManager): String {

        val sortedButtons = buttons.split(",");

        if (sortedButtons.isEmpty()) return ""

        val buttonName = sortedButtons[0]

        appSessionMng.getButtons()?.forEach { btn ->
            if (btn.btnkey == buttonName) {
                return btn.url!!
            }
        }

        return ""
    }

    /**
     * Works like getButtonUrl on the entry at position; a position outside the list returns ""
     * without reading the session buttons.
     */
    fun getButtonUrlByPosition(
        buttons: String,
        position: Int,
        appSessionMng: AppSessionManager
    ): String {

        val sortedButtons = buttons.split(",");

        if (sortedButtons.isEmpty()) return ""

        if (position >= 0 && position < sortedButtons.size) {
            val buttonName = sortedButtons[position]

            appSessionMng.getButtons()?.forEach { btn ->
                if (btn.btnkey == buttonName) {
                    return btn.url!!
                }
            }
        }

        return ""
    }

    /**
     * Concatenates the storage base, url and fileName in that order with no separators added, so
     * any slashes must already be present in the parts.
     */
    fun buildButtonUrl(
        urlBuilder: AppConfig,
        fileName: String,
        url: String
    ): String {

        try {
            return urlBuilder.resolveVideoStorage() + url + fileName

        } catch (e: Exception) {
            Logger.log("Error buttonSelectedUrl")
        }

        return ""
    }

    /**
     * Works like buildButtonUrl, but the name first goes through getButtonFileName. A name with no
     * dot therefore contributes "", leaving only the base plus url.
     */
    fun buildSelectedButtonUrl(
        urlBuilder: AppConfig,
        isAccept: Boolean,
        name: String,
        url: String
    ): String {

        try {

            return urlBuilder.resolveVideoStorage() + url + getButtonFileName(isAccept, name)

        } catch (e: Exception) {
            Logger.log("Error buttonSelectedUrl")
        }

        return ""
    }

    fun getContactPermissions(): Array<String> = contactPermissions

    fun getPhonePermissions(): Array<String> = phonePermissions

    fun getStoragePermissions(): Array<String> = storagePermissions

    /**
     * From R on, reads the real metrics of the activity's display, which include system
     * decorations; earlier versions use getMetrics, which may leave them out. The same screen can
     * therefore report different heights. display!! throws if the activity has no display.
     */
    fun getScreenHeight(activity: Activity): Int {
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.display!!.getRealMetrics(displayMetrics)
        } else {
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        return displayMetrics.heightPixels
    }


    /**
     * Swallows every exception and ignores the boolean result of delete, so the caller learns
     * nothing about failure.
     */
    fun deleteFile(file: File?) {
        try {
            if (file != null && file.exists()) {
                file.delete()
            }
        } catch (_: Exception) {
        }
    }


    /**
     * Targets the Movies folder from Q on and the type's folder before that, both under the
     * external storage root. Returns null when the source is null, missing or empty, or when
     * anything throws. On success it returns a new File for the same target path.
     */
    fun copyVideoFile(videoCall: VideoCall, file: File?, videoCallSetType: VideoCallSetType): File? {

        val dStorage = Environment.getExternalStorageDirectory()
        val vParentPath =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Environment.DIRECTORY_MOVIES else videoCallSetType.folder

        val videoDir = MediaUtils.ensureDirectory(dStorage, vParentPath)
        val videoFileName = MediaUtils.buildVideoFileName(videoCall)

        var inputStream: InputStream? = null
        var bout: FileOutputStream? = null
        var videoFile: File? = null

        try {

            videoFile = File(videoDir, videoFileName)

            // A non-empty target already on disk is returned as-is, with no copy made.
            if (videoFile.exists() && videoFile.length() > 0) {
                return videoFile
            }

            videoFile.createNewFile()

            if (file != null && file.exists() && file.length() > 0) {
                inputStream = FileInputStream(file)
            }

            if (inputStream == null) {
                return null
            }

            bout = FileOutputStream(videoFile)

            var bytesRead: Int
            val data = ByteArray(1024)
            // read returns -1 at end of stream, so the loop ends there; a zero-length read also
            // ends it.
            while (inputStream.read(data).also { bytesRead = it } > 0) {
                bout.write(data, 0, bytesRead)
            }

            bout.flush()
            bout?.close()
            inputStream.close()


        } catch (_: Exception) {

            return null

        } finally {

            // Runs on every path, including the early returns, so the streams are closed even when
            // the copy throws.
            try {
                inputStream?.close()
                bout?.close()

            } catch (ex: IOException) {
                ex.printStackTrace()
            }

        }

        return File(videoDir, videoFileName)
    }


    /**
     * Inserts a MediaStore row whose DATA points at external root/Movies/name, fills it from
     * fileCache through a writable file descriptor, then marks it complete. The returned File is
     * that built path, not a value read back from MediaStore. VOLUME_EXTERNAL_PRIMARY,
     * RELATIVE_PATH and IS_PENDING need Q or later.
     */
    @SuppressLint("Range")
    fun saveVideoToMediaStore(context: Context, fileCache: File, videoCall: VideoCall): File? {

        val dStorage = Environment.getExternalStorageDirectory()
        val vParentPath = Environment.DIRECTORY_MOVIES

        val videoDir = MediaUtils.ensureDirectory(dStorage, vParentPath)
        val videoFileName = MediaUtils.buildVideoFileName(videoCall)

        var videoUri: Uri?
        var inputStream: FileInputStream?

        val external = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        videoUri = null


        val contentValues = ContentValues()

        contentValues.put(
            MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis()
        )
        contentValues.put(
            MediaStore.Video.VideoColumns.RELATIVE_PATH,
            vParentPath,
        )
        contentValues.put(
            MediaStore.Video.VideoColumns.MIME_TYPE,
            "video/mp4"
        )
        contentValues.put(
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            videoFileName
        )
        contentValues.put(
            MediaStore.Video.VideoColumns.DATA,
            File(videoDir, videoFileName).absolutePath
        )

        // IS_PENDING 1 hides the row from other apps while its bytes are still being written.
        contentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 1)


        try {
            videoUri = context.contentResolver.insert(external, contentValues)


            inputStream = FileInputStream(fileCache.absolutePath)
            // The source stream is closed however the destination turns out.
            inputStream.use {
                // If insert returned null, the !! throws; the catch below turns that into a null
                // result.
                val pdf: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(videoUri!!, "w")
                if (pdf != null) {
                    ParcelFileDescriptor.AutoCloseOutputStream(pdf).use { fileOutputStream ->
                        inputStream.use { fileInputStream ->
                            fileInputStream.copyTo(
                                fileOutputStream
                            )
                        }
                    }
                    pdf.close()
                }
            }

        } catch (_: Exception) {
            // On any failure, the half-made row is deleted so no empty pending entry stays in the
            // media store.
            Logger.logError("Error save $videoCall")

            if (videoUri != null) {
                context.contentResolver.delete(videoUri, null, null)
            }
            contentValues.clear()

            return null
        }

        var videoFile = File(videoDir, videoFileName)

        // Clearing first means the update sends only IS_PENDING 0, which publishes the finished
        // video.
        contentValues.clear()
        contentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 0)
        context.contentResolver.update(videoUri!!, contentValues, null, null)

        return videoFile
    }


    /**
     * Follows the same pending-insert, copy and publish sequence as saveVideoToMediaStore, but the
     * bytes come from an HTTP response body. The row is named after downloadFile. With a null body
     * nothing is written, yet the row is still published and its Uri returned.
     */
    @SuppressLint("Range")
    fun saveDownloadedVideo(
        context: Context,
        body: ResponseBody?,
        downloadFile: File
    ): Uri? {

        val external = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        var videoUri: Uri? = null


        val contentValues = ContentValues()

        contentValues.put(
            MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis()
        )
        contentValues.put(
            MediaStore.Video.VideoColumns.RELATIVE_PATH,
            Environment.DIRECTORY_MOVIES,
        )
        contentValues.put(
            MediaStore.Video.VideoColumns.MIME_TYPE,
            "video/mp4"
        )
        contentValues.put(
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            downloadFile.name
        )

        contentValues.put(
            MediaStore.Video.VideoColumns.DATA,
            downloadFile.absolutePath
        )

        contentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 1)


        try {
            videoUri = context.contentResolver.insert(external, contentValues)

            if (body != null) {
                val pdf: ParcelFileDescriptor? =
                    context.contentResolver.openFileDescriptor(videoUri!!, "w")
                if (pdf != null) {
                    ParcelFileDescriptor.AutoCloseOutputStream(pdf).use { fileOutputStream ->
                        body.byteStream().use { fileInputStream ->
                            fileInputStream.copyTo(
                                fileOutputStream
                            )
                        }
                    }
                    pdf.close()
                }
            }

        } catch (e: Exception) {
            Logger.logError("Error save ${downloadFile.absolutePath}")
            if (videoUri != null) {
                context.contentResolver.delete(videoUri, null, null)
            }
            contentValues.clear()

            return null
        }

        contentValues.clear()
        contentValues.put(MediaStore.Video.VideoColumns.IS_PENDING, 0)
        // The !! cannot throw here: if insert had returned null, the earlier openFileDescriptor
        // call with a non-null body would already have thrown and returned through the catch.
        context.contentResolver.update(videoUri!!, contentValues, null, null)


        return videoUri
    }

}
