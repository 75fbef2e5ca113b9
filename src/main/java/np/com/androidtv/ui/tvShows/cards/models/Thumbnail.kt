/*
 * Nullable Gson-mapped thumbnail image fields (width, height, type, url), with the same shape as
 * Logo, that can be serialized.
 */
package np.com.androidtv.ui.tvShows.cards.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Thumbnail(

	@field:SerializedName("width")
	val width: Int? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("url")
	val url: String? = null,

	@field:SerializedName("height")
	val height: Int? = null
) : Serializable
