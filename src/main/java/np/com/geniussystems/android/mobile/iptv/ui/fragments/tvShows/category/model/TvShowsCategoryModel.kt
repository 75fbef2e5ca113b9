/*
 * Gson-mapped, serializable category record with loosely typed id, image and priority fields and a
 * list of public subcategories. Thumbnails and provider default to null when the constructor call
 * omits them. getID turns the loosely typed id into an Int for callers that need a numeric key.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.category.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.androidtv.ui.tvShows.cards.models.Provider
import np.com.androidtv.ui.tvShows.cards.models.Thumbnail

@Keep
data class TvShowsCategoryModel(
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: Any?,
    @SerializedName("image")
    val image: Any,
    @SerializedName("name")
    val name: String,
    @SerializedName("priority")
    val priority: Any,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("public_categories")
    val publicCategory: List<TvShowsPublicCategory>,
    @SerializedName("thumbnails")
    val thumbnails: List<Thumbnail>? = null,
    @SerializedName("provider")
    val provider: Provider? = null,
) :Serializable {

    /**
     * Gson maps JSON numbers in an Any field to Double, so numeric ids usually take the Double
     * branch, which truncates: 3.9 gives 3. A String id yields its hashCode, so "12" gives 1569,
     * not 12. An Int passes through unchanged, and null or any other type gives null.
     */
    fun getID(): Int? {
        return when(id) {
            is String -> {
                id.hashCode()
            }
            is Int -> id
            is Double -> id.toInt()
            else -> null
        }
    }
}
