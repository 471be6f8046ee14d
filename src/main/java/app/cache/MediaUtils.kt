/*
 * Provides shared helpers for media files, text and JSON. It sanitizes a video record into an .mp4
 * file name, creates nested directories, reads streams into text, and looks up a MediaStore video
 * URI from a file path. The only mutable state is the launch counter and flag used by trackLaunch;
 * every other method depends only on its arguments, the application instance or the platform.
 */
package app.cache

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Html
import android.text.Spanned
import logging.Logger
import logging.Logger as LogTree
import com.google.gson.Gson
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.text.Normalizer
import java.util.regex.Pattern

object MediaUtils {
    /**
     * Exposes the object to Java callers as a static field, so they can write MediaUtils.instance
     * instead of MediaUtils.INSTANCE.
     */
    @JvmField
    val instance = this

    /**
     * Stops increasing once it reaches 5, so it never overflows no matter how often trackLaunch
     * runs.
     */
    private var launchCount: Int = 0
    /**
     * Once set, later trackLaunch calls return without planting another tree or setting the
     * property again.
     */
    private var initialized: Boolean = false
    /**
     * Tags in language_country form, handed out as the same list by getSupportedLocales.
     */
    private val supportedLocales = listOf(
        "az_AZ", "bg_BG", "cs_CZ",
        "da_DK", "de_DE", "el_GR",
        "fa_IR", "fi_FI", "hr_HR",
        "hu_HU", "in_ID", "it_IT",
        "iw_IL", "ja_JP", "ko_KR",
        "lt_LT", "lv_LV", "mr_IN",
        "ms_MY", "nl_NL", "ro_RO",
        "ru_RU", "sk_SK", "sr_RS",
        "sv_SE", "th_TH", "tr_TR",
        "uk_UA", "vi_VN", "zh_TW",
        "cn_TW", "hk_TW"
    )

    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex removes
     * those marks, so "é" becomes "e". The letter đ has no such decomposition, so it is replaced
     * by hand.
     */
    private fun stripDiacritics(unicodeOfName: String): String {
        try {
            val normalized = Normalizer.normalize(unicodeOfName, Normalizer.Form.NFD)
            val pattern: Pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
            return pattern.matcher(normalized)
                .replaceAll("").replace("đ", "d").replace("Đ", "D")
        } catch (e: Exception) {

        }
        // Reached only if normalizing throws, in which case the text comes back unchanged.
        return unicodeOfName
    }

    // Counts calls; from the sixth call on, plants the debug log tree once.
    fun trackLaunch() {
        if (launchCount >= 5) {
            if (!initialized) {
                initialized = true

                LogTree.plant(LogTree.DebugTree())
                // Sets a JVM-wide system property that any code in the process can read.
                System.setProperty("atlc", "true")
            }
            return
        } else
            launchCount++
    }

    fun buildVideoFileName(videoCall: VideoCall): String {
        var videoName = videoCall.name
        val id = videoCall.id
        // The id is appended before sanitizing. For example, name "Café - Live" with id 7 becomes
        // "Cafe - Live7", then "Cafe Live7", and the method returns "Cafe_Live7.mp4".
        videoName = stripDiacritics("$videoName$id")
        if (videoName.contains("/")) {
            videoName = videoName.substring(videoName.lastIndexOf("/") + 1)
        }
        // Uses > 0 rather than >= 0, so a leading ".mp4" is kept. Otherwise everything from the
        // first ".mp4" onward is cut before the extension is added back.
        if (videoName.indexOf(".mp4") > 0) {
            videoName = videoName.substring(0, videoName.indexOf(".mp4"))
        }
        videoName = videoName.replace("music", "").replace(" - ", " ").replace(" ", "_")

        return "${videoName}.mp4"
    }

    /**
     * Walks the segments, creating each directory level as it goes. For example, (cacheDir,
     * "videos", "thumbs") yields cacheDir/videos/thumbs. A null segment makes the result null, and
     * a null parent returns null at the next segment.
     */
    fun ensureDirectory(parent: File?, vararg segments: String?): File? {
        var file: File? = parent
        segments.forEach { segment ->
            if (file == null) return null
            file = if (segment != null) File(file, segment) else null
            if (file != null && !file!!.exists()) {
                file!!.mkdirs()
            }
        }
        // Covers the case with no segments, where the parent itself is created if missing.
        if (file?.exists() == false) {
            file!!.mkdirs()
        }
        return file
    }

    fun withPackageSuffix(key: String): String {
        // For key "theme" and package "a.b.c", the result is "theme_a_b_c".
        return "${key}_${MainApplication.instance.packageName.replace(".", "_")}"
    }

    fun getSupportedLocales() = supportedLocales

    fun fromHtml(text: String): Spanned {
        // Android N and later takes the compact-mode flag; older versions only have the
        // one-argument overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(text)
        }
    }

    /**
     * A null stream gives an empty string. Each line gets a trailing '\n', so the result ends with
     * a newline even if the input did not. On an IOException, the lines read so far are returned.
     * The stream is always closed here.
     */
    fun readStream(inputStream: InputStream?): String {
        if (inputStream == null) return ""
        val bufferedReader = BufferedReader(InputStreamReader(inputStream))
        var line: String?
        val text = StringBuilder()
        try {
            while (bufferedReader.readLine().also { line = it } != null) {
                text.append(line)
                text.append('\n')
            }
        } catch (e: IOException) {
            Logger.d(e, "IOException")
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                Logger.d(e, "IOException")
            }
        }
        return text.toString()
    }

    @SuppressWarnings("CatchBlockLogException")
    @SuppressLint("Range")
    fun getVideoUriForPath(context: Context, filePath: String): Uri? {
        var uri: Uri? = null
        val collection: Uri =
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // Matches rows whose stored file path equals filePath exactly, bound as a selection
        // argument.
        val select = MediaStore.Video.Media.DATA + "=?"
        val selectArgs = arrayOf(filePath)

        val cursor: Cursor? = context.contentResolver.query(
            MediaStore.Video.Media.getContentUri(
                MediaStore.VOLUME_EXTERNAL_PRIMARY
            ),
            null,
            select,
            selectArgs,
            null
        )
        try {
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.count > 0) {
                    // The URI is built from the first matching row's _ID appended to the external
                    // video collection, such as id 42 giving .../video/media/42.
                    val index: Int = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                    val id: String = cursor.getString(index)
                    // Closed early once the id is read; the finally block skips an already-closed
                    // cursor.
                    cursor.close()
                    uri =
                        ContentUris.withAppendedId(
                            collection,
                            java.lang.Long.valueOf(id)
                        )
                }
            }
        } catch (ex: IllegalArgumentException) {
            Logger.e(">>>>>>>>>While getting path for file")
        } finally {
            try {
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            } catch (ex: Exception) {
                Logger.e(">>>>>>>>>While closing cursor", ex)
            }
        }
        return uri
    }

    inline fun <reified T> parseList(
        json: String,
        type: Type
    ): List<T> {
        // Input of two characters or fewer, such as "[]" or "", skips Gson and yields an empty
        // list, as does any parse failure.
        if (json.length > 2) {
            try {
                return Gson().fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ArrayList()
    }
}
