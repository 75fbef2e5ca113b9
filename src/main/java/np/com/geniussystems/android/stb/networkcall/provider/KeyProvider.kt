/*
 * Supplies a string, a config entity and a DRM entity to callers such as the wishlist use case.
 */
package np.com.geniussystems.android.stb.networkcall.provider

import androidx.annotation.Keep
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.entity.DrmEntity

@Keep
interface KeyProvider {
    fun provide(): String
    fun provideConfigEntity(): ConfigEntity
    fun providerDrmEntity(): DrmEntity
}
