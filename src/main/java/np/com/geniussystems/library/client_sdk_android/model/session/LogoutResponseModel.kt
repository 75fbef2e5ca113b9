/*
 * Holds the message and status strings of a logout reply.
 */
package np.com.geniussystems.library.client_sdk_android.model.session

import androidx.annotation.Keep

@Keep

data class LogoutResponseModel(
        val message:String,
        val status:String
)
