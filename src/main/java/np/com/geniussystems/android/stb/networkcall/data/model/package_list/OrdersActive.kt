package np.com.geniussystems.android.stb.networkcall.data.model.package_list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page of the subscriber's purchase history; nextPageUrl is null on the last page.
 */
@Keep
data class OrdersActive(
    @SerializedName("data")
    val data: List<PurchasedPackage> = emptyList(),
    @SerializedName("next_page_url")
    val nextPageUrl: String? = null
)
