/*
 * Item fields inside a search hit, whose property names match the JSON keys directly.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.search

import androidx.annotation.Keep

@Keep
data class Source(
    val image: String? = null,
    val name: String? = null,
    val id: Long? = null,
    val slug: String? = null
)
