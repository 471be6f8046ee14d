/*
 * Debounces clicks with the monotonic elapsedRealtime clock, so changes to the wall clock have no
 * effect on the interval.
 */
package app.util

import android.os.SystemClock
import android.view.View

/** Runs onSafeClick only when the previous accepted click is at least interval ms ago. */
class SafeClickListener @JvmOverloads constructor(
    private val interval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A rejected click leaves lastClickTime unchanged. With interval 1000, clicks at 5000 and
        // 5600 ms accept the first and drop the second, and a click at 6000 passes.
        if (lastClickTime != 0L && now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}
