/*
 * Carries one custom label string, mapped by Gson to the JSON key custom_label.
 */
package np.com.geniussystems.library.client_sdk_android.model.subscriberdetails.details

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class CustomLabelModel(
    @SerializedName("custom_label")
    var customLabel: String
)
