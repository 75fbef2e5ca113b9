/*
 * Standalone value-and-relation pair, with the value held as a Long, not a Double.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.search

import androidx.annotation.Keep

@Keep
data class Total(
    val value: Long? = null,
    val relation: String? = null
)
