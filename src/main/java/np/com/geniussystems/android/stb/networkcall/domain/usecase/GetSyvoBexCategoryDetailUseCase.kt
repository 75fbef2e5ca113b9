/*
 * Fetches one SyvoBex category detail for an item id and category id, supplying the ConfigEntity
 * from KeyProvider.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetSyvoBexCategoryDetailUseCase @Inject constructor(
    private var syvoBexRepository: SyvoBexRepository,
    private val keyProvider: KeyProvider
) {
    /**
     * Unlike the category list use case, the repository's Result is returned unchanged, with no
     * filtering, and no language id is sent.
     */
    suspend operator fun invoke(itemId: String, categoryId: String): Result<CategoryDetailModel> {
        // Config goes last here, after itemId and categoryId, while getSyvoBexData takes config
        // first.
        return syvoBexRepository.getSyvoBexCategoryDetail(
            itemId,
            categoryId,
            keyProvider.provideConfigEntity()
        )
    }
}
