/*
 * Nullable counterpart of BannerLink's fields, matched by field name.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.banner

import androidx.annotation.Keep

@Keep
data class Link (
    val href: String? = null,
    val label: String? = null,
    val target: String? = null
)
