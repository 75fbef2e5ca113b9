/*
 * Fetches the subscriber's purchased package orders from PackageListRepository and returns its
 * Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.OrdersActive
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_list.PackageListRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetPackageHistoryUseCase @Inject constructor(
    private val packageListRepository: PackageListRepository,
    private val keyProvider: KeyProvider
) {

    /**
     * filter defaults to null and goes straight to getPurchasedPackages. This call reads no config
     * entity.
     */
    suspend operator fun invoke(filter: String? = null): Result<OrdersActive> =
        packageListRepository.getPurchasedPackages(filter)
}
