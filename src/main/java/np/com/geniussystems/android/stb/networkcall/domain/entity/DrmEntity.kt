/*
 * Holds a DRM provider, pid and protection scheme as plain strings.
 */
package np.com.geniussystems.android.stb.networkcall.domain.entity

import androidx.annotation.Keep

@Keep
data class DrmEntity(
    val provider: String,
    val pid: String,
    val protectionScheme: String
)
