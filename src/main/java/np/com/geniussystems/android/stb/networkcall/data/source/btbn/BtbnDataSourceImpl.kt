/*
 * Fetches the btbn model by passing the reseller ID straight to the API service and returning its
 * Result unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.btbn

import javax.inject.Inject
import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.btbn.BtbnModel
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class BtbnDataSourceImpl @Inject constructor(
    private val apiService: ApiService
) : BtbnDataSource {
    override suspend fun getBtbn(resellerId: String): Result<BtbnModel> {
        return apiService.getBtbn(resellerId)
    }
}
