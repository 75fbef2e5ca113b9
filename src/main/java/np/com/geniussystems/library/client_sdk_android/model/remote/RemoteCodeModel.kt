/*
 * Pairs an integer link with a type string from JSON; unlike its sibling models it is not
 * Serializable.
 */
package np.com.geniussystems.library.client_sdk_android.model.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteCodeModel (
    @SerializedName("link")
    var link: Int,

    @SerializedName("type")
    var type: String
)
