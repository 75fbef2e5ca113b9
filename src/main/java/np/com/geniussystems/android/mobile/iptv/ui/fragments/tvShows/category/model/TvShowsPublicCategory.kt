/*
 * Gson-mapped, serializable public subcategory, read from a category's public_categories list. It
 * carries display text, thumbnails, a provider and an integer has_episodes marker. The id and
 * priority fields are untyped, and rated defaults to null when the constructor call omits it. Its
 * Provider type comes from a different package than the one TvShowsCategoryModel uses.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.subcategories.model.Provider

@Keep
data class TvShowsPublicCategory(
    @SerializedName("description")
    val description: String,
    @SerializedName("has_episodes")
    val hasEpisodes: Int,
    @SerializedName("id")
    val id: Any?,
    @SerializedName("image")
    val image: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("priority")
    val priority: Any?,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("thumbnails")
    val thumbnails: List<Thumbnails>,
    @SerializedName("provider")
    val provider: Provider,
    @SerializedName("rated")
    val rated: Any? =  null,
) :Serializable
