/*
 * Declares a suspending lookup that takes config as a String and returns BtbnModel in a Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.btbn

import np.com.geniussystems.android.stb.networkcall.data.model.btbn.BtbnModel

interface  BtbnRepository {
    suspend fun getBtbnService(config: String): Result<BtbnModel>
}
