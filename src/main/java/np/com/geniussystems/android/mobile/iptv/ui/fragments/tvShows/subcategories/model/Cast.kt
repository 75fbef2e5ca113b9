/*
 * Cast member pair; without @SerializedName, the JSON keys are id and name.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.subcategories.model

import androidx.annotation.Keep

@Keep
data class Cast(val id: Int, val name: String)
