/*
 * Pairs the stream servers with the StreamDisplay texts. Both fields may be null.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Stream(

    @SerializedName("servers")
    val servers: List<StreamItem>? = null,

    @SerializedName("display")
    val display: StreamDisplay? = null
)
