/*
 * Carries a single nullable message that Gson fills from the JSON key "message".
 */
package np.com.geniussystems.android.stb.networkcall.data.model.buy_package

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionPackageModel(
    @SerializedName("message")
    val message: String?
)
