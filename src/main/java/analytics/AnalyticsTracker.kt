/*
 * Logs analytics events through one process-wide tracker. The tracker holds only the application
 * context, so it keeps no Activity alive. track turns the event into a Bundle and passes it to
 * AnalyticsHelper, discarding any exception. getInstance creates the tracker lazily with
 * double-checked locking on the volatile field, and from and fromActivity are aliases for it.
 */
package analytics

import android.app.Activity
import android.content.Context
import np.com.geniussystems.android.mobile.iptv.analyticsHelper.AnalyticsHelper

/** Sends analytics events (name and parameters) to Firebase Analytics through AnalyticsHelper. */
class AnalyticsTracker(context: Context) {
    private val context: Context = context.applicationContext

    fun track(name: String, event: AnalyticsEvent) {
        try {
            AnalyticsHelper.logEvent(name, event.toBundle(), context)
        } catch (ignored: Exception) {
            // Analytics never stops a screen.
        }
    }

    fun logEvent(name: String, event: AnalyticsEvent) = track(name, event)

    companion object {
        @Volatile
        private var instance: AnalyticsTracker? = null

        fun getInstance(context: Context): AnalyticsTracker =
            instance ?: synchronized(this) { instance ?: AnalyticsTracker(context).also { instance = it } }

        fun from(activity: Activity): AnalyticsTracker = getInstance(activity)

        fun fromActivity(activity: Activity): AnalyticsTracker = getInstance(activity)
    }
}
