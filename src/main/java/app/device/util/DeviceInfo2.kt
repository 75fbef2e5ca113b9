/*
 * Gathers device identity and environment details: MAC addresses from a content provider, sysfs
 * files or network interfaces, values derived from the stored access_token, Wi-Fi state, kernel
 * and system versions. The object holds no state, so each call reads fresh from the context, the
 * file system or a system service. getMacAddress switches between the provider path and the sysfs
 * path using the device-type checks. The token getters all read the same "access_token" preference
 * and hand it to AppUtils.
 */
package app.device.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.net.NetworkInterface
import java.util.Collections
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

object DeviceInfo2 {
    @JvmStatic
    fun getUserToken(context: Context): String {
        return getTokenStringValue(context)
    }

    @JvmStatic
    @SuppressLint("HardwareIds")
    fun getMacAddress(context: Context): String? {
        // ATV-type devices take their MAC from a content provider instead of sysfs files.
        if (isAtvDevice()) {
            return getMacFromProvider(context)
        }

        // readFirstLine returns "NotFound" on a read error, and a null for an empty file, so both
        // cases fall through to eth0's address; for example "aa:bb:cc:dd:ee:ff" in efuse becomes
        // "AABBCCDDEEFF".
        val macLine = readFirstLine("/sys/class/efuse/mac")

        val macAddress = macLine?.takeIf { !it.equals("NotFound", true) }
            ?: readFirstLine("/sys/class/net/eth0/address")
        return macAddress?.uppercase()
    }

    private fun getMacFromProvider(context: Context): String {
        val uri = Uri.parse("content://com.nes.coreservice.dataprovider")
        val resolver = context.contentResolver
        val cursor = resolver.query(uri, arrayOf("display_name"), null, null, null)

        // Stays empty when the query gives no cursor or no rows; only the first row is used, with
        // colons stripped and letters uppercased.
        var mac = ""
        cursor?.let {
            if (it.moveToFirst()) {
                mac = it.getString(1).replace(":".toRegex(), "").uppercase()
            }
            it.close()
        }

        return mac
    }

    /**
     * Returns the file's first line with colons removed, null if the file is empty, or the
     * sentinel "NotFound" on any exception; both readers are closed in the finally block.
     */
    private fun readFirstLine(filename: String): String? {
        var reader: BufferedReader? = null
        var fr: Reader? = null

        try {
            fr = FileReader(File(filename))
            reader = BufferedReader(fr)

            var line = reader.readLine()

            // Remove all ':'
            if (line != null) {
                line = line.replace(":".toRegex(), "")
            }
            return line
        } catch (_: Exception) {
            return "NotFound"
        } finally {
            try {
                reader?.close()
            } catch (_: IOException) {
                // ignored (already handled)
            }
            try {
                fr?.close()
            } catch (_: IOException) {
                // ignored (already handled)
            }
        }
    }

    /**
     * Returns an empty string when no token has been stored.
     */
    fun getAccessToken(context: Context): String {
        return PrefsHelper.getString(context, "access_token", "")
    }

    /**
     * Returns the versionName of a fixed launcher package, or null when that package isn't
     * installed.
     */
    fun getAppVersionName(context: Context): String? {
        var versionName: String? = null
        try {
            versionName =
                context.packageManager.getPackageInfo("np.com.geniussystems.android.stb.launcher", 0).versionName
            return versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return versionName
        }

    }

    /**
     * Reads the same "access_token" preference, defaulting to "", and lets AppUtils derive an
     * integer from it.
     */
    fun getTokenIntValue(context: Context): Int {
        val access_token = PrefsHelper.getString(context, "access_token", "")
        return AppUtils.getResellerId(access_token)

    }


    fun getTokenStringValue(context: Context): String {
        val access_token = PrefsHelper.getString(context, "access_token", "")
        return (AppUtils.getSerial(access_token))

    }


    @SuppressLint("HardwareIds")
    fun getWifiSsid(context: Context): String? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi =
            cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Returns the SSID only while the Wi-Fi network reports as connected; otherwise it returns
        // null.
        if (wifi != null && wifi.isConnected) {
            val wifiMgr =
                context.applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiMgr.connectionInfo
            return wifiInfo.ssid
        }


        return null
    }

    @SuppressLint("MissingPermission")
    fun getWifiFrequency(context: Context): Int {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        return wifiInfo.frequency
    }

    /**
     * Returns "" when wlan0 has no hardware address, and null when no wlan0 exists or the lookup
     * throws.
     */
    fun getWlanMacAddress(): String? {
        try {
            val interfaces: List<NetworkInterface> =
                Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in interfaces) {
                if (networkInterface.name.equals("wlan0", ignoreCase = true)) {
                    val macBytes = networkInterface.hardwareAddress ?: return ""
                    val macText = StringBuilder()
                    for (b in macBytes) {
                        // %02X formats a negative byte as unsigned, so -1 becomes "FF" and bytes
                        // 10, 27 become "0A:1B:".
                        macText.append(String.format("%02X:", b))
                    }

                    if (macText.isNotEmpty()) {
                        // Drops the trailing colon left by the loop.
                        macText.deleteCharAt(macText.length - 1)
                    }
                    return macText.toString()
                }
            }
        } catch (ex: Exception) {
        }

        return null
    }

    fun getKernelVersion(): String {
        return try {
            val process = Runtime.getRuntime().exec("uname -a")

            // A nonzero exit status makes the method return the first line of stderr instead of
            // stdout.
            val stream: InputStream = if (process.waitFor() == 0) process.inputStream else process.errorStream

            val reader = BufferedReader(InputStreamReader(stream), 8192)
            val line: String = reader.readLine()
            reader.close()
            line
        } catch (e: Exception) {
            "ERROR: " + e.message
        }
    }


    fun getSystemVersion(): String {
        var softwareVersion = "N/A"
        // 获取当前的版本号
        try {
            // The property key depends on the device type; "N/A" is used both as the property
            // default and when reflection throws.
            softwareVersion = ReflectionUtils.invokeStatic(
                "android.os.SystemProperties",
                "get",
                if (isGiecDevice()) "giec.configInfo.sys_ver_num" else "ro.product.version",
                "N/A"
            )as String
        }catch (ignore:Exception){
        }

        return softwareVersion
    }
}
