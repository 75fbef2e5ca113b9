/*
 * Carries an optional numeric code, the message text and a from string.
 */
package np.com.geniussystems.stb.account.model

import androidx.annotation.Keep

@Keep
data class ErrorMessage(
    val errorCode: Int?,
    val errorMessage: String,
    val from: String
)
