/*
 * Fetches a DRM token by reading two values from the key provider and handing both to the DRM
 * repository.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.drm.DrmTokenModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.drm.DrmRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetDrmTokenUseCase @Inject constructor(
    private val drmRepository: DrmRepository,
    private val keyProvider: KeyProvider
) {
    suspend operator fun invoke(): Result<DrmTokenModel> {
        val key = keyProvider.provideConfigEntity()
        val drmEntity = keyProvider.providerDrmEntity()
        // The repository's Result is returned as is, because this class adds no error handling of
        // its own.
        return drmRepository.getDrmToken(key, drmEntity)
    }
}
