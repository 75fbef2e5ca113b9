/*
 * Loads SyvoBex categories for a language id with KeyProvider's ConfigEntity and keeps only
 * entries that have public categories.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexResult
import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetSyvoBexCategoriesUseCase @Inject constructor(
    private var syvoBexRepository: SyvoBexRepository,
    private val keyProvider: KeyProvider
) {
    suspend operator fun invoke(languageId: Int): SyvoBexResult {
        val result = syvoBexRepository.getSyvoBexData(
            keyProvider.provideConfigEntity(),
            languageId
        )
        // Having no else branch, this when must cover every SyvoBexResult case.
        return when (result) {
            is SyvoBexResult.Success -> {
                // Example: three entries, one with empty publicCategories, give Success with two;
                // if all are empty, Success carries an empty list.
                val filteredData =
                    result.data.filter { it.publicCategories.isNotEmpty() }
                SyvoBexResult.Success(filteredData)
            }

            is SyvoBexResult.ComingSoon, is SyvoBexResult.Error -> result
        }
    }
}
