/*
 * Contract for fetching a DRM token for a given configuration and DRM entity, returned as a
 * Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.drm

import androidx.annotation.Keep

import np.com.geniussystems.android.stb.networkcall.data.model.drm.DrmTokenModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.entity.DrmEntity

/**
 * Keep stops shrinking tools from removing or renaming it.
 */
@Keep
interface DrmTokenDataSource {
    suspend fun getDrmToken(
        config: ConfigEntity,
        drmEntity: DrmEntity,
    ): Result<DrmTokenModel>
}
