/*
 * Carries the details a user enters to sign up. Middle name, address, email and mobile number may
 * be left out and default to null.
 */
package np.com.geniussystems.library.client_sdk_android.model.signup

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignupFormRequest(
    val fname: String,
    val mname: String? = null,
    val lname: String,
    val address: String? = null,
    val dob: String,
    val gender: String,
    val email: String? = null,
    val mobile_no: String? = null,
    val password: String
) : Serializable
