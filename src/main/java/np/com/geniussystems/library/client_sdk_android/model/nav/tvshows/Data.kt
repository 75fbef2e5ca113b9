/*
 * Models one TV show item decoded by Gson, with each property bound to an explicit JSON key and
 * carrying a list of Thumbnails and a Provider.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.Provider

/**
 * Data itself is not Serializable, unlike the Thumbnails it holds.
 */
@Keep
data class Data(
    @SerializedName("description") val description: String,
    @SerializedName("has_episodes") val hasEpisodes: Int,
    @SerializedName("id") val id: String,
    @SerializedName("image") val image: String,
    @SerializedName("name") val name: String,
    @SerializedName("priority") val priority: Int,
    @SerializedName("slug") val slug: String,
    @SerializedName("type") val type: String,
    @SerializedName("thumbnails") val thumbnails: List<Thumbnails>,
    @SerializedName("provider") val provider: Provider,
)
