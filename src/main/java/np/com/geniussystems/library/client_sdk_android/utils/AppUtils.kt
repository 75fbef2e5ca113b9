/*
 * Holds helpers for the client SDK. Most of them strip "Bearer" from an access token, decode it
 * with the auth0 JWT library, map its "params" claim to ClaimObject and return one field. When
 * decoding fails they return a default and print the stack trace. Others find a channel's position
 * in a category, pick a local IP address, map digit key codes, read the saved full name and build
 * a progress dialog. initPlayServices records whether Google Play services report SUCCESS.
 */
package np.com.geniussystems.library.client_sdk_android.utils

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import com.auth0.android.jwt.JWT
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import java.net.NetworkInterface
import np.com.geniussystems.library.client_sdk_android.R
import np.com.geniussystems.library.client_sdk_android.model.channel.CategoryModel
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel

object AppUtils {

    /**
     * Written only by initPlayServices, and false until it runs.
     */
    private var playServicesAvailable: Boolean = false

    fun initPlayServices(context: Context) {
        val googleApi = GoogleApiAvailability.getInstance()
        val resultCode = googleApi.isGooglePlayServicesAvailable(context)
        playServicesAvailable = (resultCode == ConnectionResult.SUCCESS)
    }

    /**
     * Returns the position of the first channel whose id equals channelModel.id. A null list or no
     * match also returns 0, the same as a match at position 0.
     */
    fun indexOfChannel(channelModel: ChannelModel, categoryModel: CategoryModel): Int {
        var i = 0
        categoryModel.channelModels?.let {
            for (model in it) {
                if (channelModel.id == model?.id) {
                    return i
                }
                i++
            }
        }
        return 0
    }

    /**
     * Splits details on "-" and returns the last piece, so "a-b-c" gives "c" and "a-b-" gives "b".
     * Empty details leave no pieces, so indexing at -1 throws, the exception is caught, and "" is
     * returned.
     */
    fun getDetailsSuffix(accessToken: String): String {
        var detailsSuffix = ""
        try {
            val jwt = JWT(accessToken.replace("Bearer", ""))
            val payload = jwt.getClaim("params")
            val claimObject = payload.asObject(ClaimObject::class.java)
            // parts of the details split by "-", trailing empty parts dropped
            val uniqueList = claimObject?.details?.split(Regex("-"))?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            if (uniqueList != null) {
                detailsSuffix = uniqueList[uniqueList.size - 1]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detailsSuffix
    }

    /**
     * Returns the first non-loopback address, IPv4 or IPv6, in enumeration order. It returns ""
     * when there is none or when enumeration throws.
     */
    fun getLocalIpAddress(): String {
        var ip = ""
        try {
            val enumNetworkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (enumNetworkInterfaces.hasMoreElements()) {
                val networkInterface = enumNetworkInterfaces.nextElement()
                val enumInetAddress = networkInterface.inetAddresses
                while (enumInetAddress.hasMoreElements()) {
                    val inetAddress = enumInetAddress.nextElement()
                    if (inetAddress.isLoopbackAddress) {
                        continue
                    }
                    // ip is still "" here, so a null hostAddress returns "".
                    ip = inetAddress.hostAddress ?: return ip
                    return ip
                }

            }

        } catch (ex: java.lang.Exception) {
        }

        return ip
    }

    fun getFullName(context: Context): String {
        return PrefsHelper.getString(context, "FULLNAME_PREFS", "")
    }

    /**
     * Only the top-row digit keys map to a digit. Numpad keys and all other codes give "".
     */
    fun digitForCode(keyCode: Int): String {
        return when (keyCode) {
            KeyEvent.KEYCODE_0 -> "0"
            KeyEvent.KEYCODE_1 -> "1"
            KeyEvent.KEYCODE_2 -> "2"
            KeyEvent.KEYCODE_3 -> "3"
            KeyEvent.KEYCODE_4 -> "4"
            KeyEvent.KEYCODE_5 -> "5"
            KeyEvent.KEYCODE_6 -> "6"
            KeyEvent.KEYCODE_7 -> "7"
            KeyEvent.KEYCODE_8 -> "8"
            KeyEvent.KEYCODE_9 -> "9"
            else -> ""
        }
    }

    fun getResellerName(accessToken: String): String {
        var resellerName = ""
        try {
            val jwt = JWT(accessToken.replace("Bearer", ""))
            val payload = jwt.getClaim("params")
            val claimObject = payload.asObject(ClaimObject::class.java)
            claimObject?.reseller?.let { resellerName = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resellerName
    }


    /**
     * A missing resellerId or a failed decode gives 0.
     */
    fun getResellerId(accessToken: String): Int {
        var resellerId = 0
        try {
            val jwt = JWT(accessToken.replace("Bearer", ""))
            val payload = jwt.getClaim("params")
            val claimObject = payload.asObject(ClaimObject::class.java)
            claimObject?.resellerId?.let { resellerId = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resellerId
    }

    fun getSerial(accessToken: String): String {
        var serial = ""
        try {
            val jwt = JWT(accessToken.replace("Bearer", ""))
            val payload = jwt.getClaim("params")
            val claimObject = payload.asObject(ClaimObject::class.java)
            claimObject?.serial?.let { serial = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return serial
    }

    /**
     * A missing sessionId or a failed decode gives 0L.
     */
    fun getSessionId(accessToken: String): Long {
        var sessionId = 0L
        try {
            val jwt = JWT(accessToken.replace("Bearer", ""))
            val payload = jwt.getClaim("params")
            val claimObject = payload.asObject(ClaimObject::class.java)
            claimObject?.sessionId?.let { sessionId = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sessionId
    }


    /**
     * toString on a nullable value turns a missing claims object or userId into the text "null".
     * Only a decode failure keeps "0".
     */
    fun getUserId(accessToken: String): String {
        var userId = "0"
        try {
            val jwt = JWT(accessToken.replace("Bearer", ""))
            val payload = jwt.getClaim("params")
            val claimObject = payload.asObject(ClaimObject::class.java)
            userId = claimObject?.userId.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return userId
    }

    fun getUsername(accessToken: String): String {
        var userName = ""
        try {
            val jwt = JWT(accessToken.replace("Bearer", ""))
            val payload = jwt.getClaim("params")
            val claimObject = payload.asObject(ClaimObject::class.java)
            claimObject?.username?.let { userName = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return userName
    }


    /**
     * A null context gives null. show runs before setContentView, and a failing show is swallowed.
     * The dialog is still given the transparent background and the progress_dialog layout, made
     * non-cancelable and returned.
     */
    fun createProgressDialog(context: Context?): ProgressDialog? {
        val dialog = context?.let { ProgressDialog(it) }
        try {
            dialog?.show()
        } catch (e: Exception) {
        }

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setContentView(R.layout.progress_dialog)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return dialog
    }


}
