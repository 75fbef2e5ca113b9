/*
 * Shows one subtitle action, titled from resources, whose sub-actions list the keys of the
 * intent's "subtitles" map. It stores the index of the chosen key under prefs_subtitle_key. With a
 * missing or empty map no action is shown.
 */
package app.player.settings

import android.os.Bundle

import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class SubtitleSettingsFragment : BaseSettingsFragment() {

    private fun buildSubtitleActions(map: HashMap<String, Int>?): List<GuidedAction> {
        val actions = mutableListOf<GuidedAction>()
        if (map != null && map.isNotEmpty()) {
            // Ids are iteration positions, not the map's values, so a saved index points back to
            // the same key only while the map iterates in the same order.
            var pos = 0
            for (key in map.entries) {
                val action = GuidedAction.Builder(activity).id(
                    pos.toLong()).title(key.key).checkSetId(20).build()
                val currentActivity = activity
                // With nothing saved, the default 0 checks the first entry.
                if (currentActivity != null && PrefsHelper.getInt(currentActivity, "prefs_subtitle_key", 0) == pos)
                    action.setChecked(true)
                actions.add(action)
                pos += 1
            }
        }
        return actions
    }

    override fun onSubGuidedActionClicked(action: GuidedAction): Boolean {
        action.checkSetId
        activity?.let {
            PrefsHelper.putInt(it, "prefs_subtitle_key", action.id.toInt())
        }
        return super.onSubGuidedActionClicked(action)
    }

    override fun onCreateActions(actions: MutableList<GuidedAction>, bundle: Bundle?) {
        val map = (activity?.intent?.getSerializableExtra("subtitles") as HashMap<String, Int>?)
        if (map != null && map.isNotEmpty()) {
            actions.add(GuidedAction.Builder(activity).title(resources.getString(R.string.subtitle_title))
                .subActions(buildSubtitleActions(map)).build())
        }
    }

    override fun onCreateGuidance(bundle: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance("", "", "", null)
    }

    /**
     * Top-level clicks do nothing; the choice is saved in onSubGuidedActionClicked.
     */
    override fun onGuidedActionClicked(action: GuidedAction?) {

    }

}
