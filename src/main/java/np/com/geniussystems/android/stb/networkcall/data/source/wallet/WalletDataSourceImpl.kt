/*
 * Fetches wallet information through the client-api-service ApiService and returns its Result
 * unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.wallet

import javax.inject.Inject
import javax.inject.Named
import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class WalletDataSourceImpl @Inject constructor(@Named("client-api-service") private val apiService: ApiService) : WalletDataSource {

    override suspend fun getWalletInfo(entity: ConfigEntity): Result<WalletModel> {
        // This call identifies the account by reseller and subscriber names, not ids, so only
        // those two ConfigEntity fields are read here.
        return apiService.getWalletInfo(
            entity.resellerName,
            entity.subscriberName
        )
    }
}
