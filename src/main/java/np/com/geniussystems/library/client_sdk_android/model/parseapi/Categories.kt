/*
 * Describes one category from the parsed API response as Gson reads it, holding the Records listed
 * under it; Serializable lets a whole category, records included, be written into a Bundle or
 * Intent.
 */
package np.com.geniussystems.library.client_sdk_android.model.parseapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * id and reseller are typed Any, so each keeps whatever JSON type arrives for it.
 */
@Keep
data class Categories(
    @SerializedName("category") val category: String,
    @SerializedName("cid") val cid: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("hard_coded_flag") val hardCodedFlag: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("id") val id: Any,
    @SerializedName("limit") val limit: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("records") var records: List<Records>,
    @SerializedName("reseller") val reseller: Any,
    @SerializedName("service") val service: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("updated_at") val updatedAt: String,
): Serializable
