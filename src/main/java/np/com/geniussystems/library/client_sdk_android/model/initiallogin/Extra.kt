/*
 * Carries optional extra attributes that all default to null; Gson fills resellerId from the
 * reseller_id key.
 */
package np.com.geniussystems.library.client_sdk_android.model.initiallogin

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class Extra(
    val name: String? = null,
    @SerializedName("reseller_id")
    val resellerId: String? = null,
    val images: String? = null,
    val test: String? = null,
) : Serializable
