/*
 * Gson model for one language entry, read from the JSON key language and Serializable like the
 * subcategory that holds it.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.subcategories.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Language(
    @SerializedName("language")
    var language: String
) : Serializable
