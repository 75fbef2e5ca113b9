/*
 * Models one service record that Gson reads from the JSON keys named in each SerializedName, and
 * picks an image url for it. Both image methods search a thumbnail list passed in by the caller
 * for named size variants, smallest first. If no variant yields a url, they fall back to the
 * record's logo.
 */
package np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.stb

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import np.com.geniussystems.library.client_sdk_android.model.nav.tvshows.Thumbnails
import np.com.geniussystems.library.client_sdk_android.model.parseapi.ZenoxData

/**
 * Duration has no SerializedName, so Gson reads it under its own field name, and because it is
 * Any? its runtime type follows the JSON value.
 */
@Keep
data class ServiceRecords(
    @SerializedName("id") var id: String?,
    @SerializedName("name") var name: String,
    @SerializedName("description") var description: String?,
    @SerializedName("logo")
    var logo: String,
    @SerializedName("order") var order: Int = 0,
    @SerializedName("serial") var serial: String?,
    @SerializedName("service") var service: Int?,
    @SerializedName("number") var number: Int?,
    @SerializedName("identifier") var identifier: String,
    @SerializedName("type") var type: String?,
    @SerializedName("slug") var slug: String?,
    @SerializedName("cp_data") var zenoxcData: ZenoxData?,
    @SerializedName("options") var options: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("pid") var pid: Int? = 0,
    var duration: Any? = 0,
    @SerializedName("image") var image: String? = null
) {

    /**
     * Types are matched ignoring case. Unlike the small and large steps, the medium step returns
     * its url even when that url is null, so a url-less small entry followed by a url-less medium
     * entry gives null, not the logo.
     */
    fun getPerfectImage(thumbnails: List<Thumbnails?>?): String? {
        // 1. Small 16:9, only when it has a url
        thumbnails?.find { it?.type?.equals("small_16_9", ignoreCase = true) == true }
            ?.url?.let { return it }

        // 2. Medium 16:9
        thumbnails?.find { it?.type?.equals("medium_16_9", ignoreCase = true) == true }
            ?.let { return it.url }

        // 3. Large 16:9, only when it has a url
        thumbnails?.find { it?.type?.equals("large_16_9", ignoreCase = true) == true }
            ?.url?.let { return it }

        // 4. Fall back to the logo
        return this.logo
    }

    /**
     * Follows the same order as getPerfectImage but with 3:4 variants, and a medium entry without
     * a url also returns null here.
     */
    fun getPerfectImageForMovie(thumbnails: List<Thumbnails?>?): String? {
        // 1. Small 3:4, only when it has a url
        thumbnails?.find { it?.type?.equals("small_3_4", ignoreCase = true) == true }
            ?.url?.let { return it }

        // 2. Medium 3:4
        thumbnails?.find { it?.type?.equals("medium_3_4", ignoreCase = true) == true }
            ?.let { return it.url }

        // 3. Large 3:4, only when it has a url
        thumbnails?.find { it?.type?.equals("large_3_4", ignoreCase = true) == true }
            ?.url?.let { return it }

        // 4. Fall back to the logo
        return this.logo
    }
}
