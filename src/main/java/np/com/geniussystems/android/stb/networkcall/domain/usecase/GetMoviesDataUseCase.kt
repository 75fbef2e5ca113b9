/*
 * Fetches movie categories from the movies repository using the key provider's configuration
 * entity, and filters the list only when the call succeeds. A failed Result is passed through
 * untouched.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.domain.repository.movies.MoviesRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

/**
 * Use case for loading movies category data, keeping only categories with public categories.
 */
class GetMoviesDataUseCase @Inject constructor(
    private var moviesRepository: MoviesRepository,
    private val keyProvider: KeyProvider
) {
    suspend operator fun invoke(): Result<List<SyvoBexCategoryItem>> {
        val result = moviesRepository.getMoviesData(keyProvider.provideConfigEntity())

        return if (result.isSuccess) {
            val data = result.getOrThrow()
            // For example, categories with three, zero and one public categories give a list of
            // the first and third, in their original order. An empty input gives an empty
            // successful list.
            val filteredList = data.filter {
                it.publicCategories.isNotEmpty()
            }
            Result.success(filteredList)
        } else {
            result
        }
    }
}
