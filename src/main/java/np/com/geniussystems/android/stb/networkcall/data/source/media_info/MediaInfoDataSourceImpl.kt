/*
 * Implements the media info lookups by forwarding each call to the ApiService injected under the
 * name client-api-service, with the config's stbId always first and the id second. No method
 * switches dispatcher or catches errors, so callers get exactly the Result the service returns.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.media_info

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.media_info.MediaInfoModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class MediaInfoDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) : MediaInfoDataSource {
    override suspend fun getMediaSource(id: String, configEntity: ConfigEntity): Result<MediaInfoModel> {
        return apiService.getMediaInfo(
            configEntity.stbId,
            id
        )
    }

    /**
     * The type is passed as a third argument, after stbId and id.
     */
    override suspend fun getMediaSource(
        id: String,
        type: String,
        configEntity: ConfigEntity
    ): Result<MediaInfoModel> {
        return apiService.getMediaInfo(
            configEntity.stbId,
            id,
            type
        )
    }

    /**
     * For example, a seasonId of "  " becomes null, "3" passes through unchanged, and a null stays
     * null.
     */
    override suspend fun getTvShowMediaSource(
        id: String,
        configEntity: ConfigEntity,
        seasonId: String?,
        episodeId: String?
    ): Result<MediaInfoModel> {
        // Blank season/episode ids are sent as absent
        return apiService.getTvShowsMediaInfo(
            configEntity.stbId,
            id,
            seasonId?.takeIf { it.isNotBlank() },
            episodeId?.takeIf { it.isNotBlank() }
        )
    }
}
