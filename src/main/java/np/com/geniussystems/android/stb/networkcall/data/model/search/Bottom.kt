/*
 * One bottom-row search showcase entry. With no @SerializedName, each property name must match its
 * JSON key exactly.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.search

import androidx.annotation.Keep

@Keep
data class Bottom(
    val id: Long? = null,
    val name: String? = null,
    val slug: String? = null,
    val image: String? = null,
    val service: String? = null,
    val type: String? = null,
    val priority: Long? = null,
    val section: String? = null
)
