package np.com.geniussystems.lib.systemstats.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Bytes an app received and sent. */
@Keep
data class AppDataUsage(
    @SerializedName("package_name") var packageName: String = "",
    @SerializedName("rx") var rx: Long = 0,
    @SerializedName("tx") var tx: Long = 0
) : Serializable
