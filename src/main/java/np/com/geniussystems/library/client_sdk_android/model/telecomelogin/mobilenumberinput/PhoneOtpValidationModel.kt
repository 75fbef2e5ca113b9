/*
 * Bundles a mobile number, an OTP, a device id and string reseller and subscriber ids, using
 * snake_case JSON keys.
 */
package np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import np.com.geniussystems.library.client_sdk_android.UniqueAndroid

/**
 * type defaults to an empty string and sessionId to null, so callers may leave both out.
 * deviceUniqueId defaults to UniqueAndroid.ID, read each time an instance is built.
 */
@Keep
data class PhoneOtpValidationModel(
    var mobile: String,
    var otp: String,
    @SerializedName("device_id")
    var deviceId: String,
    var type: String? = "",
    @SerializedName("session_id")
    var sessionId: Long? = null,
    @SerializedName("reseller_id")
    var resellerId: String,
    @SerializedName("subscriber_id")
    var subscriberId: String,
    @SerializedName("device_unique_id")
    var deviceUniqueId: String = UniqueAndroid.ID
):Serializable
