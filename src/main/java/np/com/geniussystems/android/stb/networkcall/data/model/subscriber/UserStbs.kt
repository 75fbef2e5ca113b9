package np.com.geniussystems.android.stb.networkcall.data.model.subscriber

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One STB linked to the subscriber: id is the subscriber-STB id the package calls take.
 */
@Keep
data class UserStbs(
    @SerializedName("id") var id: Int? = null,
    @SerializedName("stb") var stb: Stb? = null,
    @SerializedName("stb_label") var stbLabel: String? = null
)
