/*
 * Binds the JSON keys id and username to the read-only resellerId and resellerUserName;
 * UserDetailModel nests it.
 */
package np.com.geniussystems.library.client_sdk_android.model.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Reseller(

        @SerializedName("id") val resellerId: Int,
        @SerializedName("username") val resellerUserName: String
): Serializable
