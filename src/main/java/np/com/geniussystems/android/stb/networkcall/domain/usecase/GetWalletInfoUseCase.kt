/*
 * Fetches wallet information by passing the config entity from the key provider to the wallet
 * repository. The repository's Result, whether success or failure, is returned unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.WalletModel
import np.com.geniussystems.android.stb.networkcall.domain.repository.wallet.WalletInfoRepository
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider

class GetWalletInfoUseCase @Inject constructor(
    private var walletInfoRepository: WalletInfoRepository,
    private val keyProvider: KeyProvider
) {
    suspend operator fun invoke(): Result<WalletModel> {
        return walletInfoRepository.getWalletInfo(
            keyProvider.provideConfigEntity()
        )
    }
}
