/*
 * One category decoded by Gson; because id is Any, a JSON number arrives as a Double, and
 * public_categories fills publicCategories.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SyvoBexCategoryItem(
    val id: Any,
    val name: String,
    val slug: String,
    val description: String,
    val image: String,
    val priority: Int,
    @SerializedName("public_categories")
    val publicCategories: List<PublicCategory>
)
