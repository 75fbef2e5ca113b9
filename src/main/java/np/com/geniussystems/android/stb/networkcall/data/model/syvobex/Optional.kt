/*
 * Holds asset types, read from the JSON key asset_type, alongside a list of releases.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Optional(
    @SerializedName("asset_type")
    val assetType: List<String>,
    val releases: List<Release>
)
