/*
 * Holds the strings read from the "v4" and "v6" JSON keys. Either one may be null.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PublicIP(

    @SerializedName("v4")
    val v4: String? = null,

    @SerializedName("v6")
    val v6: String? = null
)
