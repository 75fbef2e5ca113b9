/*
 * Declares how package lists and purchased orders are fetched. Each call suspends and returns a
 * Result, so callers get success or failure as a value.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.package_list

import np.com.geniussystems.android.stb.networkcall.data.model.package_list.OrdersActive
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel

interface PackageListDataSource {
    suspend fun getPackages(subscriberId: String, stbId: String?): Result<PackageListModel>
    /**
     * A null subscriberId is accepted here; the implementation decides which purchase history that
     * call fetches.
     */
    suspend fun getPurchasedPackages(subscriberId: String?): Result<OrdersActive>
    /**
     * This overload differs from the next only in the extra, nullable category argument.
     */
    suspend fun getPackages(
        resellerId: String,
        subscriberName: String,
        subscriberId: String,
        stbId: String?,
        category: String?
    ): Result<PackageListModel>

    suspend fun getPackages(
        resellerId: String,
        subscriberName: String,
        subscriberId: String,
        stbId: String?
    ): Result<PackageListModel>

}
