/*
 * Reads a message string and an integer time_to_expire value from JSON into timeToExpire.
 */
package np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PhoneOtpResponseModel(
    val message: String,
    @SerializedName("time_to_expire")
    val timeToExpire: Int
)
