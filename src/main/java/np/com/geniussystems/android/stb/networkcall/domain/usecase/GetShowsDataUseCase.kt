/*
 * Loads show categories from the shows repository with a config entity from the key provider, then
 * filters the list before returning it.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.domain.repository.shows.ShowsRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetShowsDataUseCase @Inject constructor(
    private var showsRepository: ShowsRepository,
    private val keyProvider: KeyProvider
) {
    /**
     * map transforms only a success, so a failure passes through untouched; filter keeps order, so
     * categories A, B (no public entries), C yield A, C.
     */
    suspend operator fun invoke(): Result<List<SyvoBexCategoryItem>> {
        val entity = keyProvider.provideConfigEntity()
        // Only categories that actually contain public entries are kept
        return showsRepository.getShowsData(entity).map { allItems ->
            allItems.filter { it.publicCategories.isNotEmpty() }
        }
    }
}
