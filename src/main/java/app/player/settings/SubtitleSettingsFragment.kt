package app.player.settings

import android.os.Bundle

import androidx.leanback.widget.E_2
import androidx.leanback.widget.F_2

import np.com.geniussystems.android.mobile.iptv.AppResources
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class SubtitleSettingsFragment : BaseSettingsFragment() {

    private fun buildSubtitleActions(map: HashMap<String, Int>?): List<F_2> {
        val actions = mutableListOf<F_2>()
        if (map != null && map.isNotEmpty()) {
            // pos follows the map's iteration order, so a saved index selects whichever entry
            // comes at that position in the order.
            var pos = 0
            for (key in map.entries) {
                val action = F_2.a_2(activity).r(
                    pos.toLong()).y(key.key).b(20).z()
                val currentActivity = activity
                // The saved index defaults to 0, so with nothing saved the first entry is checked.
                if (currentActivity != null && PrefsHelper.getInt(currentActivity, "prefs_subtitle_key", 0) == pos)
                    action.N(true)
                actions.add(action)
                pos += 1
            }
        }
        return actions
    }

    override fun G1(action: F_2): Boolean {
        action.l()
        activity?.let {
            // The saved int is compared with pos the next time the list is built.
            PrefsHelper.putInt(it, "prefs_subtitle_key", action.c().toInt())
        }
        return super.G1(action)
    }

    override fun p1(actions: MutableList<F_2>, bundle: Bundle?) {
        val map = (activity?.intent?.getSerializableExtra("subtitles") as HashMap<String, Int>?)
        // No subtitle group is added when the extra is missing or empty.
        if (map != null && map.isNotEmpty()) {
            actions.add(F_2.a_2(activity).y(resources.getString(AppResources.string.subtitle_title))
                .w(buildSubtitleActions(map)).z())
        }
    }

    override fun u1(bundle: Bundle?): E_2.a_2 {
        return E_2.a_2("", "", "", null)
    }

    /**
     * Selection is stored in G1; this handler does nothing.
     */
    override fun w1(action: F_2?) {

    }

}
