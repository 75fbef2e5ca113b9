/*
 * Shows the subtitle settings screen inside the shared preferences layout. It keeps any
 * "subtitles" map passed in the starting Intent. Pressing back returns result code 201 with an
 * empty Intent to the caller.
 */
package np.com.androidtv.ui.livetv.actionHelpers

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import np.com.geniussystems.android.mobile.iptv.R
import app.player.settings.SubtitleSettingsFragment
import java.util.HashMap

class SubtitlePreferencesActivity : FragmentActivity() {

    /**
     * Starts as an empty map. onCreate replaces it with whatever the starting Intent carries,
     * which can be null.
     */
    private var subtitles: HashMap<String, Int>? = hashMapOf()

    override fun onBackPressed() {
        // The result has to be set before the activity finishes to reach the caller
        this.setResult(201, Intent())
        super.onBackPressed()
        this.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preferences)

        // The cast is unchecked, so a wrong value type only fails when entries are read. A missing
        // extra gives null.
        subtitles = intent.getSerializableExtra("subtitles") as HashMap<String, Int>?

        supportFragmentManager.beginTransaction()
            .replace(R.id.preferences_container, SubtitleSettingsFragment())
            .commit()

    }
}
