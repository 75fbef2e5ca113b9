/*
 * Describes one channel entry that Gson reads from JSON through the listed keys. The defaults
 * apply only when an instance is built in Kotlin with those arguments left out. status is the only
 * mutable field, and ChannelDetailAdapter flips it when the user toggles an entry.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ChannelData(
    val uid: String,
    @SerializedName("category") val category: String?,
    @SerializedName("service") val service: Int? = -1,
    @SerializedName("order") val order: Int? = -1,
    @SerializedName("status") var status: Boolean? = false,
    @SerializedName("icon") val icon: String? = "",
    @SerializedName("limit") val limit: Int? = 20,
    @SerializedName("reseller") val reseller: Int? = -1,
    @SerializedName("hardCodedFlag") val hardCodedFlag: String? = "",
    @SerializedName("cid") val cid: Int? = -1
) : Serializable
