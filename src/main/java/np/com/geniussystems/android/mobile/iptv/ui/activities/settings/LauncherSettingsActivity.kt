/*
 * Hosts the launcher settings layout. When Back is pressed it sets RESULT_OK with an empty intent
 * and finishes, so the caller gets OK with no extras and no named choice.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.settings

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import np.com.geniussystems.android.mobile.iptv.R

class LauncherSettingsActivity : FragmentActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        this@LauncherSettingsActivity.setResult(
            RESULT_OK,
            Intent(),
        )
        this@LauncherSettingsActivity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_launcher_settings)
    }
}
