/*
 * Holds one channel category read by Gson, together with its channels and a position, and can be
 * written with Java serialization. Equality and hashing use only id, so categories that differ in
 * name or channel list count as one in sets and map keys.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CategoryModel(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("category") var category: String? = null,
    @SerializedName("logo") var logo: String? = null,
    @SerializedName("priority") var priority: Int = 0,
    @SerializedName("slug") var slug: String? = null,
    @SerializedName("description") var description: String? = null,
    var channelModelsList: List<ChannelModel>? = null,
    var position: Int = 0
) : ChannelModelResponse(), Serializable {

    // Categories are considered equal when their ids match
    override fun equals(other: Any?): Boolean {
        other ?: return false
        if (other is CategoryModel) return (id == other.id)
        return false
    }

    /**
     * Returns id itself, which keeps it consistent with equals; because id is a var, changing it
     * while the object sits in a hash set or map key strands the entry.
     */
    override fun hashCode(): Int {
        return id
    }
}
