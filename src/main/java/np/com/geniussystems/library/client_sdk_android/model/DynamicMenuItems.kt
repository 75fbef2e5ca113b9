package np.com.geniussystems.library.client_sdk_android.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of the reseller's dynamic menu; the app drawer shows it as a card keyed by [slug].
 */
@Keep
data class DynamicMenuItems(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("slug") val slug: String? = null
)
