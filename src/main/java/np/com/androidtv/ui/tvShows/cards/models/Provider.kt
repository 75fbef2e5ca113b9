/*
 * Nullable Gson-mapped provider record that nests a Logo, so the logo must be Serializable too.
 */
package np.com.androidtv.ui.tvShows.cards.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Provider(

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("logo")
	val logo: Logo? = null,

	@field:SerializedName("id")
	val id: Int? = null
) : Serializable
