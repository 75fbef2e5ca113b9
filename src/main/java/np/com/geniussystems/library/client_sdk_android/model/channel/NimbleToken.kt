/*
 * Wraps one token string read from the wmsauthsign JSON key. Equality and hashing depend only on
 * that string, and a null token hashes to 0.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class NimbleToken(
    @SerializedName("wmsauthsign")
    var nimbleToken: String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NimbleToken) return false
        if (nimbleToken != other.nimbleToken) return false
        return true
    }

    override fun hashCode(): Int {
        return nimbleToken?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "NimbleToken(nimbleToken=$nimbleToken)"
    }
}
