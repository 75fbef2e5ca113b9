package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.media_info.MediaInfoModel
import np.com.geniussystems.android.stb.networkcall.data.source.media_info.MediaInfoDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.media_info.MediaInfoRepository

class MediaInfoRepositoryImpl @Inject constructor(
    private val mediaInfoDataSource: MediaInfoDataSource
) : MediaInfoRepository {

    /**
     * Overload without contentType. Kotlin chooses between the two overloads by argument count, so
     * callers must pick the one they mean.
     */
    override suspend fun getMediaInfoRepository(
        contentId: String,
        configEntity: ConfigEntity
    ): Result<MediaInfoModel> {
        val mediaInfoModel = mediaInfoDataSource.getMediaSource(contentId, configEntity)
        return mediaInfoModel
    }

    override suspend fun getMediaInfoRepository(
        contentId: String,
        contentType: String,
        configEntity: ConfigEntity
    ): Result<MediaInfoModel> {
        // contentId and contentType are both Strings passed by position. Swapping them still
        // compiles but sends the wrong values.
        val mediaInfoModel = mediaInfoDataSource.getMediaSource(contentId, contentType, configEntity)
        return mediaInfoModel
    }

    override suspend fun getTvShowMediaInfoRepository(
        contentId: String,
        configEntity: ConfigEntity,
        seasonId: String?,
        episodeId: String?
    ): Result<MediaInfoModel> {
        // seasonId and episodeId are both Strings passed by position after configEntity. A swap
        // compiles silently.
        val mediaInfoModel = mediaInfoDataSource.getTvShowMediaSource(contentId, configEntity, seasonId, episodeId)
        return mediaInfoModel
    }
}
