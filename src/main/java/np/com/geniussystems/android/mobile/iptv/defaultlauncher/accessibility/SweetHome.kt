/*
 * Starts a fixed activity in another package as the home screen and ignores calls made within 200
 * ms of the previous one. The timestamp lives in the companion, so the throttle holds across
 * SweetHome instances, which callers create anew on each call.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher.accessibility

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import np.com.androidtv.main.TVMainActivity

class SweetHome {

    companion object {
        private var lastLaunchTime = 0L
    }

    private fun buildHomeIntent(): Intent {
        val componentName = ComponentName(
            "tv.mydex.max.dex",
            TVMainActivity()::class.java.name
        )
        return Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK is needed because launchHome is called with an application context rather
            // than an activity.
            flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            component = componentName
        }
    }

    fun launchHome(context: Context) {
        val now = System.currentTimeMillis()
        // Example: a call at 1000 ms and another at 1150 ms give 150 < 200, so the second returns
        // without launching.
        if (now - lastLaunchTime < 200) return
        lastLaunchTime = now

        val homeIntent = buildHomeIntent()

        RAtvAccessibilityService.enabled = true

        try {
            context.startActivity(homeIntent)
        } catch (e: Exception) {
        }
    }
}
