/*
 * Describes one tv show subcategory as Gson reads it: text fields, child and episode items,
 * writers, casts, directors, provider logo, languages and thumbnails. Serializable lets the object
 * be written as one graph.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.subcategories.model

import androidx.annotation.Keep
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories.Director
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.androidtv.ui.tvShows.model.ChildrenItem
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.model.Thumbnails
import np.com.geniussystems.library.client_sdk_android.model.movie.Writer

@Keep
data class TvShowSubCategory(
    @SerializedName("id")
    val catId: Any?,
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("image")
    val image: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("children")
    val children: List<ChildrenItem>,
    @SerializedName("has_episodes")
    val hasEpisodes: Int,
    @SerializedName("writers")
    val writers: List<Writer>,
    val casts: List<Cast>,
    val directors: List<Director>,
    @SerializedName("episodes")
    val episodes: List<ChildrenItem>,
    @SerializedName("provider")
    val provider: Provider,
    @SerializedName("languages")
    val language: List<Language>,
    @SerializedName("thumbnails")
    val thumbnails: List<Thumbnails>,
) : Serializable
