/*
 * Wraps one page of a paged package list: data holds the UserPackageModel entries, current_page
 * and total give position and count, and next_page_url links the following page.
 */
package np.com.geniussystems.library.client_sdk_android.model.profile.userpackage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This class is not Serializable, unlike the models it holds, so pass userPackageModels rather
 * than the whole response.
 */
@Keep
data class UserPackageResponse(@SerializedName("next_page_url")
                               var nextUrl:String,
                               @SerializedName("current_page")
                               var currentPage:Int,
                               @SerializedName("data")
                               var userPackageModels:List<UserPackageModel>,
                               @SerializedName("total")
                               var total:Int)
