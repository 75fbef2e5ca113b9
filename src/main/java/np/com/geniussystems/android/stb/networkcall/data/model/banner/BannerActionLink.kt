/*
 * Describes one link attached to a banner as Gson reads it: each property binds to the snake_case
 * JSON key named beside it, and Serializable allows Java serialization.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BannerActionLink(
    @SerializedName("banner_id")
    val bannerId: Int,
    @SerializedName("href")
    val href: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("label")
    val label: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("target")
    val target: String
):Serializable
