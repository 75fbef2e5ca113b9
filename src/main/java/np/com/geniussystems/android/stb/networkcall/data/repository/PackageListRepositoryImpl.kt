/*
 * Fetches package lists and purchased packages from the injected PackageListDataSource and returns
 * its Result unchanged. Numeric ids and ConfigEntity fields are turned into the String arguments
 * the source expects. Both getPackagesV2 overloads send the subscriber and reseller ids; the
 * second also forwards a filter. getPackages sends only the STB id.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.OrdersActive
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.data.source.package_list.PackageListDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.package_list.PackageListRepository

class PackageListRepositoryImpl @Inject constructor(
    private val packageListDataSource: PackageListDataSource
) : PackageListRepository {
    override suspend fun getPackages(
        entity: ConfigEntity,
        type: String?
    ): Result<PackageListModel> {
        // Only stbId and the optional type go out; subscriber and reseller ids are not used by
        // this version.
        return packageListDataSource.getPackages(entity.stbId,type)
    }

    override suspend fun getPackagesV2(
        type: String?,
        genreId: Int,
        entity: ConfigEntity
    ): Result<PackageListModel> {
        // The genre id is converted with toString, so 12 is sent as "12". resellerId is likewise
        // stringified before the call.
        return packageListDataSource.getPackages(genreId.toString(),entity.subscriberId,entity.resellerId.toString(),type)
    }

    override suspend fun getPackagesV2(
        type: String?,
        packageId: Int,
        filter: String?,
        entity: ConfigEntity
    ): Result<PackageListModel> {
        // This overload puts packageId, not a genre id, in the first argument position.
        return packageListDataSource.getPackages(packageId.toString(),entity.subscriberId,entity.resellerId.toString(),type,filter)
    }

    override suspend fun getPurchasedPackages(type: String?): Result<OrdersActive> {
        // Needs no ConfigEntity and forwards only the optional type.
        return packageListDataSource.getPurchasedPackages(type)
    }
}
