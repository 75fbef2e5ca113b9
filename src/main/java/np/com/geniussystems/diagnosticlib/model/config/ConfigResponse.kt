/*
 * Top-level configuration parsed by Gson, with one optional section per diagnostic. Every
 * parameter has a default, so Kotlin emits a no-arg constructor, and keys missing from the JSON
 * keep these defaults.
 */
package np.com.geniussystems.diagnosticlib.model.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConfigResponse(
    @SerializedName("interval_push")
    var interval_push: Boolean = false,
    @SerializedName("push_interval")
    var push_interval: Long = 0,
    @SerializedName("middleware_health_url")
    val middlewareHealthUrl: String? = null,

    @SerializedName("stream")
    val stream: Stream? = null,

    @SerializedName("ping")
    val ping: Ping? = null,

    @SerializedName("trace")
    val trace: Trace? = null,

    @SerializedName("public_ip")
    val publicIp: PublicIP? = null,

    @SerializedName("dns")
    val dns: DNS? = null,

    @SerializedName("webpage")
    val webpage: Webpage? = null,

    @SerializedName("speed")
    val speed: Speed? = null,
)
