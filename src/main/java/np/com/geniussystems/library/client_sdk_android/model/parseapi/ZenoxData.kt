/*
 * Serializable pairing of thumbnails and a provider, with a helper that picks one 16:9 thumbnail
 * URL by size preference.
 */
package np.com.geniussystems.library.client_sdk_android.model.parseapi

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.Thumbnails
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.subcategories.Provider

@Keep
data class ZenoxData(
    @SerializedName("thumbnails")
    var thumbnails: List<Thumbnails>?,

    @SerializedName("provider")
    var provider: Provider?
) : Serializable {

    /**
     * Checks small_16_9, then medium_16_9, then large_16_9, matching type case-insensitively and
     * taking the first entry of each; e.g. with only medium and large present, the medium URL is
     * returned.
     */
    fun getPerfectImage(): String {
        //small 16:9 -> medium 16:9 -> large 16:9
        if (!thumbnails?.filter { it.type.equals("small_16_9",true) }.isNullOrEmpty()) {
            // A small entry whose url is null falls through to the medium check instead of
            // returning.
            val url = thumbnails!!.first { it.type.equals("small_16_9",true) }.url
            if (url != null) return url
        }
        if (!thumbnails?.filter { it.type.equals("medium_16_9",true) }.isNullOrEmpty())
            return thumbnails!!.first { it.type.equals("medium_16_9",true) }.url
        if (!thumbnails?.filter { it.type.equals("large_16_9",true) }.isNullOrEmpty())
            return thumbnails!!.first { it.type.equals("large_16_9",true) }.url ?: ""
        // Reached when thumbnails is null or no entry has a matching type.
        return ""
    }
}
