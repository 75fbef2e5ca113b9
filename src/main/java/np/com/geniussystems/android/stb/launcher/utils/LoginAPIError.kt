/*
 * Holds an error body's code and message for Gson; @Keep stops shrinking from removing or renaming
 * it.
 */
package np.com.geniussystems.android.stb.launcher.utils

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class LoginAPIError(
    @SerializedName("code")
    var statusCode: Int = 0,
    @SerializedName("message") var message: String = "null"
) {
    fun message(): String? {
        return message
    }

}
