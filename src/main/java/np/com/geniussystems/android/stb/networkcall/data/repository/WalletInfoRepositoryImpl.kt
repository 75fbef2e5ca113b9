/*
 * Serves wallet information to the domain layer by passing each request unchanged to an injected
 * WalletDataSource, with no caching, mapping or error handling done here.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.android.stb.networkcall.data.source.wallet.WalletDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.wallet.WalletInfoRepository

class WalletInfoRepositoryImpl @Inject constructor(
    private val walletDataSource: WalletDataSource
) : WalletInfoRepository {

    /**
     * The Result comes straight from the data source, so both success and failure are decided
     * there.
     */
    override suspend fun getWalletInfo(entity: ConfigEntity): Result<WalletModel> {
        return walletDataSource.getWalletInfo(entity)
    }
}
