/*
 * Fetches the Btbn service for one country by forwarding the request to the injected
 * BtbnDataSource.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject

import np.com.geniussystems.android.stb.networkcall.data.model.btbn.BtbnModel
import np.com.geniussystems.android.stb.networkcall.data.source.btbn.BtbnDataSource
import np.com.geniussystems.android.stb.networkcall.domain.repository.btbn.BtbnRepository

class BtbnRepositoryImpl @Inject constructor(private var btbnDataSource: BtbnDataSource) :
    BtbnRepository {
    override suspend fun getBtbnService(countryName: String): Result<BtbnModel> {
        // The repository method getBtbnService maps onto the source's getBtbn, and the Result
        // passes through unchanged.
        return btbnDataSource.getBtbn(countryName)
    }

}
