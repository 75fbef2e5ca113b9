/*
 * Declares a suspendable lookup of wallet information for the subscriber described by a
 * ConfigEntity, wrapped in a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.wallet

import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface WalletDataSource {
    suspend fun getWalletInfo(entity: ConfigEntity): Result<WalletModel>
}
