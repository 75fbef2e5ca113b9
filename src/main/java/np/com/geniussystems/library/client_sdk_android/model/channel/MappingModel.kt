/*
 * Links a channel to a category with a priority, and Gson reads each field from the JSON key named
 * in its annotation. Equality is written so that a mapping can also be matched against a
 * CategoryModel by category id.
 */
package np.com.geniussystems.library.client_sdk_android.model.channel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MappingModel(

    @SerializedName("channel_id")
    var channelId: Int = 0,

    @SerializedName("category_id")
    var categoryId: Int = 0,

    @SerializedName("priority")
    var priority: Int = 0

) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (other == null) return false

        if (other is MappingModel) return channelId == other.channelId && categoryId == other.categoryId && priority == other.priority

        // Between two mappings, all three fields must match; against a CategoryModel, only
        // categoryId is compared with that model's id.
        if (other !is CategoryModel) return false

        return this.categoryId == other.id
    }

    /**
     * Hashing on categoryId alone keeps two equal mappings on the same hash, since equal mappings
     * always share that field.
     */
    override fun hashCode(): Int {
        return categoryId
    }

    override fun toString(): String {
        return "MappingModel{" +
                "channelId=" + channelId +
                ", categoryId=" + categoryId +
                ", priority=" + priority +
                '}'
    }
}
