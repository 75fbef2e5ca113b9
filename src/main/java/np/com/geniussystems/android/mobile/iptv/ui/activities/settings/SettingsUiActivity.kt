/*
 * Presents two choices and returns the user's pick to the launching activity. Each tap sets
 * RESULT_OK with EXTRA_PREFERENCE_SETTINGS naming the choice, then finishes. Back also sets
 * RESULT_OK but adds no extra, so the caller can only tell a cancel from a choice by the missing
 * extra.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.settings

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import np.com.geniussystems.android.mobile.iptv.databinding.ActivitySettingsUiBinding

class SettingsUiActivity : FragmentActivity() {
    /**
     * Assigned in onCreate before any listener can run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySettingsUiBinding

    override fun onBackPressed() {
        super.onBackPressed()
        this@SettingsUiActivity.setResult(
            RESULT_OK,
            Intent(),
        )
        this@SettingsUiActivity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsUiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // secondLayout maps to preference_system_settings and firstLayout to
        // preference_launcher_settings; the caller must compare against these exact strings.
        binding.secondLayout.setOnClickListener {
            val intent = Intent().putExtra(
                "EXTRA_PREFERENCE_SETTINGS",
                "preference_system_settings",
            )
            this.setResult(RESULT_OK, intent)
            this.finish()
        }

        binding.firstLayout.setOnClickListener {
            val intent = Intent().putExtra(
                "EXTRA_PREFERENCE_SETTINGS",
                "preference_launcher_settings",
            )
            this.setResult(RESULT_OK, intent)
            this.finish()
        }
    }
}
