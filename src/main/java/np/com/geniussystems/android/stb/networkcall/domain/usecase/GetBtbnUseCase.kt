/*
 * Fetches a BtbnModel from BtbnRepository using only the id of the given BtbnEntity.
 */
package np.com.geniussystems.android.stb.networkcall.domain.usecase

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.btbn.BtbnModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.BtbnEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.btbn.BtbnRepository

class GetBtbnUseCase @Inject constructor(private var repository: BtbnRepository) {
    suspend operator fun invoke(body: BtbnEntity): Result<BtbnModel> {
        // Unlike the other use cases, no ConfigEntity from KeyProvider is sent.
        return repository.getBtbnService(body.id)
    }
}
