/*
 * Shows the quality settings screen. onCreate inflates the shared preferences layout and puts a
 * QualitySettingsFragment into its container. Pressing back returns result code 204 with an empty
 * Intent to the caller.
 */
package np.com.androidtv.ui.livetv.actionHelpers

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import np.com.geniussystems.android.mobile.iptv.R
import app.player.settings.QualitySettingsFragment

class QualityPreferencesActivity : FragmentActivity() {

    override fun onBackPressed() {
        // The result has to be set before the activity finishes to reach the caller
        this.setResult(204, Intent())
        super.onBackPressed()
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preferences)

        // With replace, the container ends up holding only this new fragment, even if an earlier
        // one is already in it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.preferences_container, QualitySettingsFragment())
            .commit()

    }
}
