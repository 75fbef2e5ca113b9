/*
 * Carries a DRM token, read by Gson from the JSON field token.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.drm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DrmTokenModel(
    @SerializedName("token")
    val drmToken: String
)
