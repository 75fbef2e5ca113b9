/*
 * Carries a display name and a remaining-days value read from JSON, both as nullable strings.
 * Unlike the channel models it is not Serializable, and it compares, hashes and prints itself over
 * both fields.
 */
package np.com.geniussystems.library.client_sdk_android.model.displayname

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DisplayNameResponse(
    @SerializedName("remaining days")
    val remainingDays: String? = null,
    @SerializedName("display_name")
    val displayName: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisplayNameResponse) return false
        if (remainingDays != other.remainingDays) return false
        if (displayName != other.displayName) return false
        return true
    }
    override fun hashCode(): Int {
        // Each field's hash is combined with the multiply-by-31 step, and a null field adds 0.
        var result = remainingDays?.hashCode() ?: 0
        result = 31 * result + (displayName?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "DisplayNameResponse(remainingDays=$remainingDays, displayName=$displayName)"
    }


}
