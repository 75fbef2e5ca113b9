/*
 * Checks on a background thread whether the app's own process is currently marked foreground.
 * doInBackground takes its first Context argument and scans the running process list for a
 * foreground entry whose name equals the package name.
 */
package np.com.geniussystems.android.mobile.iptv.utils

import android.app.ActivityManager
import android.content.Context
import android.os.AsyncTask

/**
 * Check if App is in foreground or background
 */
class ForegroundCheckTask :
    AsyncTask<Context?, Void?, Boolean>() {

    override fun doInBackground(vararg params: Context?): Boolean {
        // A missing or null first Context throws here instead of returning false.
        return isAppInForeground(params[0]?.applicationContext!!)
    }

    private fun isAppInForeground(context: Context): Boolean {
        // A null process list is reported as not foreground.
        val appProcessInfoList =
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?: return false
        val packageName = context.packageName
        for (processInfo in appProcessInfoList) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                processInfo.processName == packageName
            ) {
                return true
            }
        }
        return false
    }
}
