/*
 * Loads Khalti wallet configuration by delegating to an injected KhaltiConfigDataSource, and needs
 * no input from the caller.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.KhaltiConfigModel
import np.com.geniussystems.android.stb.networkcall.data.source.wallet.KhaltiConfigDataSource
import np.com.geniussystems.android.stb.networkcall.domain.repository.khalti_config.KhaltiConfigRepository

class KhaltiConfigRepositoryImpl @Inject constructor(
    private val khaltiConfigDataSource: KhaltiConfigDataSource
) : KhaltiConfigRepository {

    override suspend fun getKhaltiConfig(): Result<KhaltiConfigModel> {
        // Each call goes to the data source afresh, since nothing here stores the returned Result.
        return khaltiConfigDataSource.getKhaltiConfig()
    }
}
