/*
 * Builds a single-choice list of video qualities from the intent's "quality" map (title to id)
 * plus an Auto entry. It checks the entry matching the channel's saved choice from
 * VideoQualityPrefs. On click it saves the pick and finishes the activity with result 204.
 */
package app.player.settings

import android.content.Intent
import android.os.Bundle

import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction

import np.com.geniussystems.android.mobile.iptv.R

class QualitySettingsFragment : BaseSettingsFragment() {

    /**
     * Running index stored as each quality action's inputType, incremented once per map entry.
     */
    private var position: Int = 0

    override fun onCreateActions(actions: MutableList<GuidedAction>, bundle: Bundle?) {
        super.onCreateActions(actions, bundle)
        actions.add(GuidedAction.Builder(activity)
            .title(resources.getString(R.string.video_quality_title))
            .infoOnly(true)
            .enabled(false)
            .build())

        // Set to -1 when there is no activity or extra, which VideoQualityPrefs treats as no
        // channel.
        val channelId = activity?.intent?.getIntExtra("channel_id", -1) ?: -1
        val currentVideoQuality = activity?.let {
            VideoQualityPrefs.getCurrentVideoQuality(it, channelId)
        } ?: "default"
        val qualityRepresentation = activity?.let {
            VideoQualityPrefs.getQualityPosition(it, channelId)
        } ?: "Auto"

        val map = (activity?.intent?.getSerializableExtra("quality") as HashMap<String, Int>?)
        // The saved quality counts only if the offered qualities still contain it
        val isQualityAvailable = map != null && map.isNotEmpty() && qualityRepresentation.isNotEmpty()
                && map.keys.any { item -> item.equals(qualityRepresentation, ignoreCase = true) }
        // The Auto entry carries 50, which onGuidedActionClicked uses to mark the saved choice as default.
        val defaultItem = GuidedAction.Builder(activity).id(50).title("Auto").checkSetId(23).checked(false)
            .build()
        // Auto is checked when the saved state is "default" or the saved title is not offered; for
        // example a saved "720p" with keys {"1080p", "480p"} falls back to Auto.
        defaultItem.setChecked(currentVideoQuality.equals("default", ignoreCase = true) || !isQualityAvailable)
        actions.add(defaultItem)

        if (map != null && map.isNotEmpty()) {
            for (quality in map.entries) {

                // Checkset 23 matches Auto's, so the list keeps a single checked entry.
                val item = GuidedAction.Builder(activity).id(quality.value.toLong()).title(quality.key)
                    .checkSetId(23).inputType(position).checked(false).build()
                if (isQualityAvailable && !currentVideoQuality.equals("default", ignoreCase = true) &&
                    quality.key.equals(qualityRepresentation, ignoreCase = true)
                ) {
                    item.setChecked(true)
                }
                actions.add(item)

                position += 1
            }
        }
    }

    override fun onCreateGuidance(bundle: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance("", "", "", null)
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        activity?.let {
            val channelId = it.intent.getIntExtra("channel_id", -1)
            // Any action with id 50 saves as default, including a map entry whose value is 50.
            val default = action.id.toInt() == 50
            VideoQualityPrefs.saveQuality(it, channelId, action.id.toInt(), action.title.toString(), default)

            // The calling activity receives result code 204 with an empty intent.
            it.setResult(204, Intent())
            it.finish()
        }
    }

}
