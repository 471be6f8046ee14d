/*
 * A process-wide holder that init fills with the display metrics and the status-bar height; the
 * getters read that single instance.
 */
package app.cache

import android.content.Context
import android.util.DisplayMetrics

/** Device facts read once at start: display metrics, status bar height, and the storage host variants. */
class DeviceInfo private constructor() {
    private lateinit var displayMetrics: DisplayMetrics
    private var statusBarSize = 0

    fun getDisplayMetrics(): DisplayMetrics = displayMetrics

    fun getStatusBarSize(): Int = statusBarSize

    companion object {
        @JvmField
        val instance = DeviceInfo()
        private val hosts = listOf("")

        /**
         * Must run before getDisplayMetrics, which otherwise throws because its field is lateinit.
         */
        fun init(context: Context) {
            val resources = context.resources
            instance.displayMetrics = resources.displayMetrics
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the platform has no such dimen, and the height then
            // stays 0.
            instance.statusBarSize = if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

        fun getStatusBarHeight(): Int = instance.statusBarSize

        fun getHosts(): List<String> = hosts

        fun getHostIndex(): Int = 0
    }
}
