/*
 * Passes stats events to Firebase Analytics by copying each parameter into a Bundle as a string
 * and logging it under the event name.
 */
package np.com.geniussystems.android.stb.nettvprime.data.repository

import android.os.Bundle
import app.repository.StatsListener
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class FirebaseAnalyticsTrackerImpl @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
) : StatsListener {
    override fun onStats(eventName: String, params: Map<String, String>) {
        val bundle = Bundle().apply {
            // Keys are unique because params is a Map, so no entry is overwritten.
            params.forEach { (k, v) -> putString(k, v) }
        }
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    // Records the reseller as a user property
    override fun onError(resellerName: String) {
        firebaseAnalytics.setUserProperty("reseller", resellerName)
    }
}
