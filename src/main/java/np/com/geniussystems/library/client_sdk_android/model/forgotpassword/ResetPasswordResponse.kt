/*
 * Holds an optional message string that is null when no value is given.
 */
package np.com.geniussystems.library.client_sdk_android.model.forgotpassword

import androidx.annotation.Keep

@Keep
data class ResetPasswordResponse(
    val message: String? = null,
)
