package np.com.geniussystems.lib.systemstats.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Bytes received and sent since boot, over all networks and over mobile data. */
@Keep
data class DataUsageType(
    @SerializedName("total_rx") var totalRx: Long = 0,
    @SerializedName("total_tx") var totalTx: Long = 0,
    @SerializedName("mobile_rx") var mobileRx: Long = 0,
    @SerializedName("mobile_tx") var mobileTx: Long = 0
) : Serializable
