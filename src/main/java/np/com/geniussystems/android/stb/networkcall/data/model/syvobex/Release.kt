/*
 * Describes a release by pid, restrictionId and url, keyed exactly as named.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

@Keep
data class Release(
    val pid: String,
    val restrictionId: String,
    val url: String
)
