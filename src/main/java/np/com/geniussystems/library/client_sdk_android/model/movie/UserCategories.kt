package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb.ServiceRecords

/** A user-service category (favourites, continue watching, ...) with its records. */
@Keep
data class UserCategories(
    @SerializedName("id") var id: String,
    @SerializedName("hard_coded_flag") var hardCodedFlag: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("service") var service: Int,
    @SerializedName("category") var category: String? = null,
    @SerializedName("limit") var limit: Int = 0,
    @SerializedName("reseller") var reseller: String? = null,
    @SerializedName("cid") var cid: Int = 0,
    @SerializedName("order") var order: Int = 0,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("records") var records: MutableList<ServiceRecords> = mutableListOf()
)
