/*
 * Subscriber record with an id, serial, username and nested Reseller. Every field is nullable, and
 * it is Serializable like Reseller.
 */
package np.com.geniussystems.library.client_sdk_android.model.telecomelogin.mobilenumberinput

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class SubscriberInfoFromPhone(
    val id: Int?,
    val reseller: Reseller?,
    val serial: String?,
    val username: String?
): Serializable
