/*
 * Suspending contract with no parameters that loads the wallet configuration model, wrapped in
 * Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.khalti_config

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.wallet.KhaltiConfigModel

interface KhaltiConfigRepository {
    suspend fun getKhaltiConfig(): Result<KhaltiConfigModel>
}
