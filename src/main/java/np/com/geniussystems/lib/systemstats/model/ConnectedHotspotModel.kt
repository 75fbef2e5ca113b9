package np.com.geniussystems.lib.systemstats.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A device connected to the box's hotspot. */
@Keep
data class ConnectedHotspotModel(
    @SerializedName("ip") var ip: String? = null,
    @SerializedName("mac") var mac: String? = null
) : Serializable
