package np.com.geniussystems.android.stb.networkcall.data.model.media_info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Optional
 *
 * @property assetType : asset types of the media
 * @property releases : item for release info
 */
@Keep
data class Optional(
    @SerializedName("asset_type")
    val assetType: List<String>? = null,
    val releases: List<Release>? = null
) : Serializable
