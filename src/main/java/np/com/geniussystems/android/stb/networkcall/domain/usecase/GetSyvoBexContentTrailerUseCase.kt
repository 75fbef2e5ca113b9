/*
 * Fetches the trailers for one content id by reading a key from the key provider and then asking
 * the SyvoBex repository for that id.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Trailer
import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetSyvoBexContentTrailerUseCase @Inject constructor(
    private var syvoBexRepository: SyvoBexRepository,
    private val keyProvider: KeyProvider
) {
    suspend operator fun invoke(id: String): Result<List<Trailer>> {
        val apiAuthKey = keyProvider.provideConfigEntity()
        // The key goes first and the id second, matching the order of the repository method's
        // parameters.
        return syvoBexRepository.getSyvoBexContentTrailer(apiAuthKey, id)
    }
}
