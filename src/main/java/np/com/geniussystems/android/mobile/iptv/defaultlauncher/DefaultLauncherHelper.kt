/*
 * Checks two system conditions for the launcher features: whether READ_TV_LISTINGS is granted, and
 * whether the secure accessibility setting lists this app's HOME-key service.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * What the launcher features need from the system: reading the TV listings, and the HOME-key
 * accessibility service being on.
 */
class DefaultLauncherHelper(private val activity: Activity) {

    fun hasReadTvListingsPermission(): Boolean =
        ContextCompat.checkSelfPermission(activity, READ_TV_LISTINGS) == PackageManager.PERMISSION_GRANTED

    fun isAccessibilityServiceEnabled(): Boolean {
        // The setting is null when no service has ever been enabled, which counts as not enabled.
        val enabled = Settings.Secure.getString(
            activity.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        val service = ComponentName(activity.packageName, ACCESSIBILITY_SERVICE)
        // The setting is a colon-separated list of flattened component names; comparing
        // unflattened ComponentName objects matches both the full and the short ".Class" form of
        // an entry.
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
    }

    companion object {
        const val READ_TV_LISTINGS = "android.permission.READ_TV_LISTINGS"
        /** The HOME-key service (RAtvAccessibilityService). */
        const val ACCESSIBILITY_SERVICE =
            "np.com.geniussystems.android.mobile.iptv.defaultlauncher.accessibility.RAtvAccessibilityService"
    }
}
