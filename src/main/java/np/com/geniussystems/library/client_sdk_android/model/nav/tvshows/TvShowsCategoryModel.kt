package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.Provider

/** A TV-show category with its public sub-categories. */
@Keep
data class TvShowsCategoryModel(
    @SerializedName("description") val description: String? = null,
    @SerializedName("id") val id: Any? = null,
    @SerializedName("image") val image: Any? = null,
    @SerializedName("name") val name: String = "",
    @SerializedName("priority") val priority: Any? = null,
    @SerializedName("slug") val slug: String = "",
    @SerializedName("public_categories") val publicCategory: List<TvShowsPublicCategory> = emptyList(),
    @SerializedName("thumbnails") val thumbnails: List<Thumbnails>? = null,
    @SerializedName("provider") val provider: Provider? = null
) : Serializable {
    /** Numeric ids as Int (Gson reads untyped numbers as Double); string ids by their hash. */
    fun getID(): Int? = when (id) {
        is String -> id.hashCode()
        is Int -> id
        is Double -> id.toInt()
        else -> null
    }
}
