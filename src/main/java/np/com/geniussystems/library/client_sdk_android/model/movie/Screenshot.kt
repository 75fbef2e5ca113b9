/*
 * Holds one screenshot link from JSON; the link defaults to null, so callers must check it before
 * loading anything.
 */
package np.com.geniussystems.library.client_sdk_android.model.movie

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Screenshot(
    @SerializedName("link")
    val link: String? = null // Might be null at times
) : Serializable
