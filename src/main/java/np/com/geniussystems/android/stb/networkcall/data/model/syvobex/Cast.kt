/*
 * Pairs a non-null integer id with a non-null name.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

@Keep
data class Cast(
    val id: Int,
    val name: String
)
