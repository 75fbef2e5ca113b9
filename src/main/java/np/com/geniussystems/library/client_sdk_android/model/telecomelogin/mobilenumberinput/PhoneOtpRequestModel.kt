/*
 * Pairs a mobile number with integer reseller and subscriber ids, sent in JSON as reseller_id and
 * subscriber_id.
 */
package np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PhoneOtpRequestModel(
    val mobile: String,
    @SerializedName("reseller_id")
    val resellerId: Int,
    @SerializedName("subscriber_id")
    val subscriberId: Int
)
