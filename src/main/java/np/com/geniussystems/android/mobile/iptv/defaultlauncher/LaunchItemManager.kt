/*
 * buildAppList queries launchable activities, leanback category first, and keeps the first
 * activity found per package in insertion order; getAppItem then searches that snapshot by package
 * name.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * Lists the installed apps that have a TV (leanback) launcher entry, or else a plain launcher
 * entry, one item per package.
 */
class LaunchItemManager {

    /**
     * Null until buildAppList has run.
     */
    var itemList: List<LaunchItem?>? = null
        private set

    fun buildAppList(context: Context) {
        val pm = context.packageManager
        val items = LinkedHashMap<String, LaunchItem>()
        for (category in listOf(Intent.CATEGORY_LEANBACK_LAUNCHER, Intent.CATEGORY_LAUNCHER)) {
            val query = Intent(Intent.ACTION_MAIN).addCategory(category)
            for (info in pm.queryIntentActivities(query, PackageManager.MATCH_ALL)) {
                val activity = info.activityInfo ?: continue
                // Packages already added by the leanback query keep their TV entry; later matches
                // are skipped.
                if (items.containsKey(activity.packageName)) continue
                val launchIntent = Intent(Intent.ACTION_MAIN)
                    .addCategory(category)
                    .setClassName(activity.packageName, activity.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The image falls back from the activity banner to the application banner to the
                // activity's icon.
                items[activity.packageName] = LaunchItem(
                    activity.packageName,
                    info.loadLabel(pm),
                    activity.loadBanner(pm) ?: activity.applicationInfo.loadBanner(pm) ?: info.loadIcon(pm),
                    launchIntent
                )
            }
        }
        itemList = items.values.toList()
    }

    /**
     * Returns null when the list isn't built yet or the package has no launcher entry.
     */
    fun getAppItem(packageName: String): LaunchItem? =
        itemList?.firstOrNull { it?.packageName == packageName }
}
