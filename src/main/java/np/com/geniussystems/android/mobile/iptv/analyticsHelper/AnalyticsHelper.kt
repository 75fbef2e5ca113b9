package np.com.geniussystems.android.mobile.iptv.analyticsHelper

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsHelper {
    companion object {
        fun logEvent(
            eventContent: String,
            eventBundle: Bundle,
            context: Context
        ) {
            // A FirebaseAnalytics instance is fetched on every call; no state is kept here.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            mFirebaseAnalytics
                .logEvent(eventContent, eventBundle)
        }
    }
}
