/*
 * Gson-mapped speed-test result: server name, sponsor and url plus an untyped data list, all of
 * which may be null.
 */
package np.com.geniussystems.diagnosticlib.speedtest.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpeedTestResult(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("sponsor")
    val sponsor: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("data")
    val data: List<*>? = null,


    )
