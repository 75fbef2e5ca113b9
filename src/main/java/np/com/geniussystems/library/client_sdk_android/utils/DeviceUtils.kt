package np.com.geniussystems.library.client_sdk_android.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Facts about the installed app that the logs send with the device details.
 */
object DeviceUtils {
    /** The app's version code, or 0 when the package manager does not know the package. */
    @JvmStatic
    fun getAppVersionCode(context: Context): Int {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toInt()
            else @Suppress("DEPRECATION") info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }
}
