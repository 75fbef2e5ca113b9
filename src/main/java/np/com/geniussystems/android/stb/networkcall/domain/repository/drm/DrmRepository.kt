/*
 * Declares the suspending contract for fetching a DRM token from a ConfigEntity and a DrmEntity
 * request, with the reply wrapped in Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.drm

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.drm.DrmTokenModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.entity.DrmEntity

interface DrmRepository {
    suspend fun getDrmToken(config: ConfigEntity, request: DrmEntity): Result<DrmTokenModel>
}
