/*
 * Implements the package data source by passing every call straight to the injected ApiService and
 * returning its Result unchanged. Nothing is cached, mapped or wrapped in between. The only branch
 * is in the purchased-packages lookup, which picks an ApiService overload by whether a subscriber
 * id is given.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.package_list

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.package_list.OrdersActive
import np.com.geniussystems.android.stb.networkcall.data.model.package_list.PackageListModel
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class PackageListDataSourceImpl @Inject constructor(private val apiService: ApiService) :
    PackageListDataSource {
    override suspend fun getPackages(subscriberId: String, stbId: String?): Result<PackageListModel> =
        apiService.getPackages(subscriberId, stbId)

    override suspend fun getPackages(
        resellerId: String,
        subscriberName: String,
        subscriberId: String,
        stbId: String?,
        category: String?
    ): Result<PackageListModel> =
        apiService.getPackages(
            resellerId, subscriberName, subscriberId, stbId, category
        )

    override suspend fun getPackages(
        resellerId: String,
        subscriberName: String,
        subscriberId: String,
        stbId: String?
    ): Result<PackageListModel> = apiService.getPackages(
        resellerId, subscriberName, subscriberId, stbId
    )

    /**
     * When subscriberId is null, the no-argument purchase history call is used; otherwise the id
     * is forwarded, so "42" becomes getPurchaseHistory("42").
     */
    override suspend fun getPurchasedPackages(subscriberId: String?): Result<OrdersActive> {
        return if (subscriberId == null) apiService.getPurchaseHistory()
        else apiService.getPurchaseHistory(subscriberId)
    }

}
