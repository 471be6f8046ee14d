/*
 * Every public call funnels into write, which hands the priority, message and optional throwable
 * to each planted tree in turn. The many method names differ only in priority and in how two
 * strings are joined. Trees live in a copy-on-write list, so a plant running while messages are
 * written does not disturb the loop in progress.
 */
package logging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's logger, under every name the code gives it (LogTree included). It writes through the trees
 * planted in it; the hidden debug switch (MediaUtils.trackLaunch) plants a DebugTree, so nothing is
 * written before that.
 */
object Logger {
    @JvmField
    val instance = this
    private const val TAG = "ColorCall"
    private val trees = CopyOnWriteArrayList<DebugTree>()

    /** Writes each message to android.util.Log. */
    open class DebugTree {
        open fun log(priority: Int, msg: String?, t: Throwable?) {
            // A null message prints as "null". With a throwable, the stack trace follows on the
            // next line, so msg "boom" gives "boom" then the trace.
            Log.println(priority, TAG, if (t == null) msg.toString() else msg + "\n" + Log.getStackTraceString(t))
        }
    }

    /**
     * Each plant adds another tree, even one already present, so planting the same tree twice
     * writes every message twice.
     */
    @JvmStatic
    fun plant(tree: DebugTree) {
        trees.add(tree)
    }

    private fun write(priority: Int, msg: String?, t: Throwable? = null) = trees.forEach { it.log(priority, msg, t) }

    @JvmStatic
    fun init() = write(Log.INFO, "Logger ready")

    @JvmStatic
    fun log(msg: String?) = write(Log.DEBUG, msg)

    @JvmStatic
    fun log(msg: String?, extra: String?) = write(Log.DEBUG, "$msg $extra")

    @JvmStatic
    fun debug(msg: String?) = write(Log.DEBUG, msg)

    @JvmStatic
    fun info(msg: String?) = write(Log.INFO, msg)

    @JvmStatic
    fun d(t: Throwable, msg: String?) = write(Log.DEBUG, msg, t)

    @JvmStatic
    @JvmOverloads
    fun e(msg: String?, t: Throwable? = null) = write(Log.ERROR, msg, t)

    @JvmStatic
    fun error(msg: String?) = write(Log.ERROR, msg)

    @JvmStatic
    fun error(t: Throwable, msg: String?) = write(Log.ERROR, msg, t)

    /**
     * The order is swapped: error("timeout", "Api") writes "Api: timeout" at ERROR.
     */
    @JvmStatic
    fun error(msg: String?, extra: String?) = write(Log.ERROR, "$extra: $msg")

    @JvmStatic
    fun logError(msg: String?) = write(Log.ERROR, msg)

    @JvmStatic
    fun logError(t: Throwable, msg: String?) = write(Log.ERROR, msg, t)

    @JvmStatic
    fun logException(t: Throwable, msg: String?) = write(Log.ERROR, msg, t)
}
