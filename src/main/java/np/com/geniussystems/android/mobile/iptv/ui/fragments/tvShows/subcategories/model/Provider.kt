/*
 * Wraps a provider's single logo under the JSON key logo and is nested in each subcategory.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.subcategories.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Provider(@SerializedName("logo") var logo: Logo) :
    Serializable
