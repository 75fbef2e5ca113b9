/*
 * Shows the subtitle settings screen with custom open and close animations. On back press it
 * always finishes with RESULT_OK and an empty intent, so the caller learns only that the screen
 * closed.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import np.com.androidtv.BaseActivity
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.mobile.iptv.databinding.ActivitySettingsSubtitleBinding

class SubtitleSettingsActivity : BaseActivity() {

    lateinit var binding: ActivitySettingsSubtitleBinding
    override fun getLayout(): View {
        binding = ActivitySettingsSubtitleBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {

    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        // The content is set from the layout resource, so what is shown is not the root of the
        // binding that getLayout inflated.
        setContentView(R.layout.activity_settings_subtitle)
    }

    companion object
}
