package app.player.settings

import android.content.Intent
import android.os.Bundle

import androidx.leanback.widget.E_2
import androidx.leanback.widget.F_2

import np.com.geniussystems.android.mobile.iptv.AppResources

class QualitySettingsFragment : BaseSettingsFragment() {

    private var position: Int = 0

    override fun p1(actions: MutableList<F_2>, bundle: Bundle?) {
        super.p1(actions, bundle)
        actions.add(F_2.a_2(activity)
            .y(resources.getString(AppResources.string.video_quality_title))
            .s(true)
            .m(false)
            .z())

        // -1 means no channel, and VideoQualityPrefs then reads only the shared keys.
        val channelId = activity?.intent?.getIntExtra("channel_id", -1) ?: -1
        val currentVideoQuality = activity?.let {
            VideoQualityPrefs.getCurrentVideoQuality(it, channelId)
        } ?: "default"
        val qualityRepresentation = activity?.let {
            VideoQualityPrefs.getQualityPosition(it, channelId)
        } ?: "Auto"

        // Null when the intent carries no quality extra, which leaves only the Auto entry.
        val map = (activity?.intent?.getSerializableExtra("quality") as HashMap<String, Int>?)
        // The saved quality counts only if the offered qualities still contain it
        val isQualityAvailable = map != null && map.isNotEmpty() && qualityRepresentation.isNotEmpty()
                && map.keys.any { item -> item.equals(qualityRepresentation, ignoreCase = true) }
        // The Auto entry carries 50, which w1 uses to mark the saved choice as default.
        val defaultItem = F_2.a_2(activity).r(50).y("Auto").b(23).c(false)
            .z()
        // Auto is checked when the saved choice is default or its saved label is no longer
        // offered.
        defaultItem.N(currentVideoQuality.equals("default", ignoreCase = true) || !isQualityAvailable)
        actions.add(defaultItem)

        if (map != null && map.isNotEmpty()) {
            // HashMap iteration order is unspecified, so the listed order can differ from the
            // order the qualities were put in.
            for (quality in map.entries) {

                val item = F_2.a_2(activity).r(quality.value.toLong()).y(quality.key)
                    .b(23).d(position).c(false).z()
                // This is the exact complement of the Auto condition: the saved choice is
                // non-default and its label is offered.
                if (isQualityAvailable && !currentVideoQuality.equals("default", ignoreCase = true) &&
                    quality.key.equals(qualityRepresentation, ignoreCase = true)
                ) {
                    item.N(true)
                }
                actions.add(item)

                position += 1
            }
        }
    }

    override fun u1(bundle: Bundle?): E_2.a_2 {
        return E_2.a_2("", "", "", null)
    }

    override fun w1(action: F_2) {
        activity?.let {
            val channelId = it.intent.getIntExtra("channel_id", -1)
            val default = action.c().toInt() == 50
            VideoQualityPrefs.saveQuality(it, channelId, action.c().toInt(), action.v().toString(), default)

            // Saves before finishing so the caller sees the new choice on return.
            it.setResult(204, Intent())
            it.finish()
        }
    }

}
