/*
 * Holds the server's reply to a signup submission. Gson maps the snake_case JSON keys onto
 * camelCase properties, and every field is nullable so a missing key leaves null.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignupFormResponse(
    val message: String? = null,
    @SerializedName("time_to_expire")
    val timeToExpire: Int? = null,
    @SerializedName("existing")
    val existing: Boolean? = null,
    @SerializedName("registration_completed")
    val registrationCompleted: Boolean? = null
)
