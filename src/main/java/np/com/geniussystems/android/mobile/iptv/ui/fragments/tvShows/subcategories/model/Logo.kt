/*
 * Provider logo: an image url with its width and height as Doubles, so both whole and fractional
 * JSON numbers such as 120 or 120.5 are read.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.subcategories.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Logo(
    @SerializedName("url")
    var url: String,
    @SerializedName("width")
    var width: Double,
    @SerializedName("height")
    var height: Double
) : Serializable
