/*
 * Forwards a named event and its parameter bundle to Firebase Analytics, getting the
 * FirebaseAnalytics instance from the given context on every call.
 */
package np.com.geniussystems.android.mobile.iptv.analyticsHelper

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsHelper {
    companion object {
        fun logEvent(
            eventName: String,
            eventBundle: Bundle,
            context: Context
        ) {
            FirebaseAnalytics.getInstance(context)
                .logEvent(eventName, eventBundle)
        }
    }
}
