/*
 * Holds one required email string; Serializable lets the whole object be passed through Java
 * serialization.
 */
package np.com.geniussystems.library.client_sdk_android.model.forgotpassword

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResetPasswordRequest(
    val email: String
) : Serializable
