/*
 * Suspending contract for loading media info for an asset or a TV show, with every call yielding
 * MediaInfoModel in Result. The two getMediaInfoRepository overloads differ only by an extra month
 * string.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.media_info

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.media_info.MediaInfoModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface MediaInfoRepository {
    suspend fun getMediaInfoRepository(
        assetId: String,
        config: ConfigEntity
    ): Result<MediaInfoModel>

    suspend fun getMediaInfoRepository(
        assetId: String,
        month: String,
        config: ConfigEntity
    ): Result<MediaInfoModel>

    /**
     * Both queryType and value may be null, and the config parameter here is named env.
     */
    suspend fun getTvShowMediaInfoRepository(
        id: String,
        env: ConfigEntity,
        queryType: String?,
        value: String?
    ): Result<MediaInfoModel>
}
