/*
 * Declares the wallet lookup contract: given a ConfigEntity, an implementation returns a
 * WalletModel wrapped in Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.wallet

import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface WalletInfoRepository {
    suspend fun getWalletInfo(
        config: ConfigEntity
    ): Result<WalletModel>
}
