/*
 * One entry of a banner's platforms list, both fields nullable.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.banner

import androidx.annotation.Keep

@Keep
data class Platform (
    val id: Long? = null,
    val name: String? = null
)
