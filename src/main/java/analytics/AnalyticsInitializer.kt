/*
 * Turns on Firebase Analytics collection for the given context when initialize is called, and sets
 * nothing else.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Turns on analytics collection when the application starts. */
class AnalyticsInitializer(private val context: Context) {
    fun initialize() {
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(true)
    }
}
