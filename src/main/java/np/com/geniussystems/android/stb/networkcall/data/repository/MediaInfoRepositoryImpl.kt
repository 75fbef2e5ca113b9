/*
 * Passes media-info lookups for a content item straight to an injected MediaInfoDataSource and
 * returns its Result untouched. A lookup can be narrowed by content type, or by TV season and
 * episode. The class keeps no state of its own.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.media_info.MediaInfoModel
import np.com.geniussystems.android.stb.networkcall.data.source.media_info.MediaInfoDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.media_info.MediaInfoRepository

class MediaInfoRepositoryImpl @Inject constructor(
    private val mediaInfoDataSource: MediaInfoDataSource
) : MediaInfoRepository {

    override suspend fun getMediaInfoRepository(
        contentId: String,
        configEntity: ConfigEntity
    ): Result<MediaInfoModel> {
        return mediaInfoDataSource.getMediaSource(contentId, configEntity)
    }

    /**
     * This overload adds a content type. Kotlin chooses between the two overloads by argument
     * count, so a call with two strings plus a config reaches this one.
     */
    override suspend fun getMediaInfoRepository(
        contentId: String,
        contentType: String,
        configEntity: ConfigEntity
    ): Result<MediaInfoModel> {
        return mediaInfoDataSource.getMediaSource(contentId, contentType, configEntity)
    }

    /**
     * Season and episode ids may be null. They are passed on as given, and how null is handled is
     * left to the data source.
     */
    override suspend fun getTvShowMediaInfoRepository(
        contentId: String,
        configEntity: ConfigEntity,
        seasonId: String?,
        episodeId: String?
    ): Result<MediaInfoModel> {
        return mediaInfoDataSource.getTvShowMediaSource(contentId, configEntity, seasonId, episodeId)
    }
}
