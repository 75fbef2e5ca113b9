/*
 * Fetches the watermark for one piece of content by combining the config entity with the given
 * content id and returning the watermark repository's Result unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.watermark.WatermarkModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.watermark.WatermarkRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetWatermarkUseCase @Inject constructor(
    private val watermarkRepository: WatermarkRepository,
    private val keyProvider: KeyProvider
) {
    suspend operator fun invoke(contentId: String): Result<WatermarkModel> {
        // The config comes first and the content id second, which matches getWatermark's parameter
        // order.
        return watermarkRepository.getWatermark(keyProvider.provideConfigEntity(), contentId)
    }
}
