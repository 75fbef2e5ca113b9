/*
 * Fetches a DRM token by forwarding the config and request entities to an injected
 * DrmTokenDataSource.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.drm.DrmTokenModel
import np.com.geniussystems.android.stb.networkcall.data.source.drm.DrmTokenDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.entity.DrmEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.drm.DrmRepository

class DrmRepositoryImpl @Inject constructor(
    private val drmTokenDataSource: DrmTokenDataSource
) : DrmRepository {

    override suspend fun getDrmToken(
        configEntity: ConfigEntity,
        drmRequestEntity: DrmEntity
    ): Result<DrmTokenModel> {
        // The data source's Result is returned as is, success or failure, with no caching, retry
        // or mapping here.
        return drmTokenDataSource.getDrmToken(configEntity, drmRequestEntity)
    }
}
