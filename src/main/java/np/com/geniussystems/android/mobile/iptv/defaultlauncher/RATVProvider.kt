/*
 * Uses a content provider's onCreate, which runs at app start before the Application's onCreate,
 * to set up WorkManager with a default configuration.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import androidx.work.Configuration
import androidx.work.WorkManager

class RATVProvider : DummyContentProvider() {

    override fun onCreate(): Boolean {
        val context = context!!

        // Initializes WorkManager manually with a default configuration.
        WorkManager.initialize(context, Configuration.Builder().build())

        // Returning true reports that the provider loaded.
        return true
    }

}
