/*
 * Hostname and id of a stream server nested in MovieUrl, which can only be serialized because this
 * class is Serializable too.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class StreamServer(
    @SerializedName("hostname")
    val hostname: String,
    @SerializedName("id")
    val id: Int
) : Serializable
