/*
 * Suspending contract for listing available packages, in a first form and a V2 form, and for
 * listing an account's purchased packages. The rds id and the account id may be null in every
 * call.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.package_list

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.package_list.OrdersActive
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface PackageListRepository {
    suspend fun getPackages(environmentInfo: ConfigEntity, rdsId: String?): Result<PackageListModel>
    suspend fun getPackagesV2(
        rdsId: String?,
        priceFor: Int,
        accountId: String?,
        environmentInfo: ConfigEntity
    ): Result<PackageListModel>

    /**
     * Same as the overload above but without an account id; priceFor is still a required Int.
     */
    suspend fun getPackagesV2(rdsId: String?, priceFor: Int, environmentInfo: ConfigEntity): Result<PackageListModel>

    suspend fun getPurchasedPackages(accountId: String?): Result<OrdersActive>
}
