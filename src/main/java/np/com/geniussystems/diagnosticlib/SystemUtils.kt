/*
 * Groups stateless device helpers: clearing WebView cookies, building a device id from the MAC
 * address through NetworkDiagnostics, and reading a text asset.
 */
package np.com.geniussystems.diagnosticlib

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import java.io.IOException
import java.nio.charset.Charset
import java.util.Calendar

object SystemUtils {
    /**
     * From API 22 cookies are removed asynchronously, and flush writes the change to storage.
     * Older versions go through CookieSyncManager. Any exception is swallowed, so a failure is
     * silent.
     */
    fun clearCookies(context: Context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            } else {
                val managerSync = CookieSyncManager.createInstance(context)
                managerSync.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                managerSync.stopSync()
                managerSync.sync()
            }
        } catch (ignored: Exception) {
        }
    }

    //generate device id
    fun createDeviceId(context: Context): String {
        var device_id = ""
        val macAddress = NetworkDiagnostics().getMacAddress(context)
        // Keeps the last six characters of the MAC and appends the current time in milliseconds,
        // so "AABBCCDDEEFF" gives "DDEEFF" followed by the millisecond count. A MAC shorter than
        // six characters gives an empty id.
        if (macAddress.isNotEmpty() && macAddress.length >= 6) {
            device_id = macAddress.substring(macAddress.length - 6)
            device_id += Calendar.getInstance().timeInMillis
        }
        return device_id
    }

    /**
     * Sizes the buffer by available(), reads once and decodes the bytes as UTF-8. An IOException
     * is printed and returns null.
     */
    fun readAsset(context: Context, fileName: String?): String? {
        var json: String? = null
        try {
            val assetManager = context.assets
            val inputStream = assetManager.open(fileName!!)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }
}
