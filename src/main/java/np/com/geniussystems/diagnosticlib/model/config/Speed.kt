/*
 * Wraps the STServer list under the "servers" key. Unlike its siblings it has no default, so
 * callers must pass it.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import np.com.geniussystems.diagnosticlib.speedtest.models.STServer

@Keep
data class Speed(

    @SerializedName("servers")
    val servers : List<STServer>?
)
