/*
 * Gson wraps the server's "config" object in this class; the field is null when that key is
 * absent.
 */
package np.com.geniussystems.trp.data.features.trpconfig.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TrpConfig(
    @SerializedName("config")
    val trpConfigData: TrpConfigData?
) : Serializable
