/*
 * Declares suspend lookups that fetch a MediaInfoModel for an id under a given ConfigEntity, with
 * success or failure carried in a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.media_info

import np.com.geniussystems.android.stb.networkcall.data.model.media_info.MediaInfoModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface MediaInfoDataSource {
    suspend fun getMediaSource(
        id: String,
        configEntity: ConfigEntity
    ): Result<MediaInfoModel>

    /**
     * Same lookup, with a type value sent alongside the id.
     */
    suspend fun getMediaSource(
        id: String,
        type: String,
        configEntity: ConfigEntity
    ): Result<MediaInfoModel>

    /**
     * Season and episode ids are nullable, so a show can be requested without either.
     */
    suspend fun getTvShowMediaSource(
        id: String,
        configEntity: ConfigEntity,
        seasonId: String?,
        episodeId: String?
    ): Result<MediaInfoModel>
}
