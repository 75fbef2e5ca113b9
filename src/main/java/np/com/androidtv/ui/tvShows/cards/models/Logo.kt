/*
 * Nullable Gson-mapped logo image fields (width, height, type, url) that can be serialized to pass
 * between Android components.
 */
package np.com.androidtv.ui.tvShows.cards.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field defaults to null, so a JSON key that is absent leaves its property null.
 */
@Keep
data class Logo(

	@field:SerializedName("width")
	val width: Int? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("url")
	val url: String? = null,

	@field:SerializedName("height")
	val height: Int? = null
) : Serializable
