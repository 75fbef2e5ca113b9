/*
 * Rewrites message from a raw error body once the object is built. For 422 it parses a map of maps
 * of string lists and takes the first string of the first list under "message", so
 * {"message":{"email":["taken"]}} gives "taken". For 400 it takes the "message" field unless the
 * body has "sessions". Any parse failure keeps the text held at that point.
 */
package np.com.geniussystems.library.client_sdk_android.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

data class APIError(
    var statusCode: Int = 0
    , var message: String? = null
    , val isConnectionError: Boolean = false
) {
    init {
        try {
            if(statusCode == 422) {
                val gson = Gson()
                val map: Map<String, Map<String, List<String>>> = gson.fromJson(message, object : TypeToken<Map<String, Map<String, List<String>>>>() {}.type)
                if (map["message"]?.values?.iterator()?.hasNext() == true) {
                    val errors = map["message"]?.values?.iterator()?.next()
                    errors?.getOrNull(0)?.let {
                        message = it
                    }
                }
            } else if(statusCode == 400) {
                val jsonObject = if(message != null) JSONObject(message) else null
                message = if (jsonObject != null && !jsonObject.has("sessions")) jsonObject.getString("message") else message
            } else {
                val jsonObject = if(message != null) JSONObject(message) else null
                // A null message stays null. Other codes whose body lacks a "message" key throw,
                // which keeps the raw text.
                message = jsonObject?.getString("message")
            }
        }catch (e: Exception){
        }

    }
}
