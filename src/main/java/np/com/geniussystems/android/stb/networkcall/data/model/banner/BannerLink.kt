/*
 * Holds a banner link's href, label and target, all non-null, read from JSON keys of the same
 * names.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.banner

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BannerLink (
    @SerializedName("href")
    val href: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("target")
    val target: String
) : Serializable
