/*
 * Pairs a package's live TV channels with its movies as two lists.
 */
package np.com.geniussystems.library.client_sdk_android.model.packagelist

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps the hyphenated JSON key live-tv to liveTv.
 */
@Keep
data class PackageChannels(
    @SerializedName("live-tv")
    var liveTv: List<ChannelModelPackage>,
    @SerializedName("movies")
    var movies: List<PackageMovie>
) : Serializable
