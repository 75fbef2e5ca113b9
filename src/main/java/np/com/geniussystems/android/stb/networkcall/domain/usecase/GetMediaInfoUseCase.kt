package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.media_info.MediaInfoModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.media_info.MediaInfoRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetMediaInfoUseCase @Inject constructor(
    private val mediaInfoRepository: MediaInfoRepository,
    private val keyProvider: KeyProvider
) {

    suspend operator fun invoke(mediaId: String): Result<MediaInfoModel> {
        return mediaInfoRepository.getMediaInfoRepository(mediaId,keyProvider.provideConfigEntity())
    }

    /**
     * Same lookup as the single-argument overload, with type narrowing it. Note that type comes
     * before the config entity here.
     */
    suspend operator fun invoke(mediaId: String, type: String): Result<MediaInfoModel> {
        return mediaInfoRepository.getMediaInfoRepository(mediaId,type,keyProvider.provideConfigEntity())
    }
    /**
     * Get TV Show media info with specific season and episode
     * @param tvShowId The TV show ID
     * @param season The season number (optional)
     * @param episode The episode number (optional)
     */
    suspend fun invokeForTvShow(
        tvShowId: String,
        season: String = "",
        episode: String? = null
    ): Result<MediaInfoModel> {
        // Blank values become null, so the repository never receives "" or whitespace. The default
        // season of "" therefore means no season is sent.
        return mediaInfoRepository.getTvShowMediaInfoRepository(
            tvShowId,
            keyProvider.provideConfigEntity(),
            season.takeIf { it.isNotBlank() },
            episode?.takeIf { it.isNotBlank() }
        )
    }
}
