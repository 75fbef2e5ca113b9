/*
 * Lists packages through PackageListRepository using three invoke overloads. One uses the older
 * getPackages call and two use paged getPackagesV2 calls, and all of them pass the config entity
 * from KeyProvider.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_list.PackageListRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetPackageListUseCase @Inject constructor(
    private val packageListRepository: PackageListRepository,
    private val keyProvider: KeyProvider
) {

    /**
     * Non-paged listing: the filter, which may be null, is sent with the config entity to
     * getPackages.
     */
    suspend operator fun invoke(filter: String?): Result<PackageListModel> =
        packageListRepository.getPackages(
            keyProvider.provideConfigEntity(),
            filter
        )

    /**
     * vodFilter has no default, so it must be given for this overload to be picked. For example,
     * invoke(2) or invoke(2, "news") resolves to the overload below, while invoke(2, "news",
     * "vod") lands here. The repository takes search before page.
     */
    suspend operator fun invoke(
        page: Int,
        search: String? = null,
        vodFilter: String?
    ): Result<PackageListModel> =
        packageListRepository.getPackagesV2(
            search,
            page,
            vodFilter,
            keyProvider.provideConfigEntity()
        )

    /**
     * This is the paged listing without a VOD filter. search defaults to null, so invoke(1) asks
     * for page 1 with no search term.
     */
    suspend operator fun invoke(
        page: Int,
        search: String? = null
    ): Result<PackageListModel> =
        packageListRepository.getPackagesV2(
            search,
            page,
            keyProvider.provideConfigEntity()
        )
}
