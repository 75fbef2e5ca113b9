/*
 * Implements the DRM token source by forwarding one suspending call to the injected ApiService,
 * copying identity fields from ConfigEntity and stream fields from DrmEntity into named arguments.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.drm

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.drm.DrmTokenModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.entity.DrmEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class DrmTokenDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService,
) : DrmTokenDataSource {
    override suspend fun getDrmToken(
        config: ConfigEntity,
        drmEntity: DrmEntity,
    ): Result<DrmTokenModel> {
        // Passes ApiService's Result straight through, with no mapping or retry.
        return apiService.getDrmToken(
            resellerId = config.resellerId,
            subscriberId = config.subscriberId,
            stbId = config.stbId,
            provider = drmEntity.provider,
            pid = drmEntity.pid,
            scheme = drmEntity.protectionScheme,
        )
    }
}
