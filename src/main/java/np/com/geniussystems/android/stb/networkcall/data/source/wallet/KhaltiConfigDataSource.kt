/*
 * Declares a suspendable fetch of the Khalti configuration, wrapped in a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.wallet

import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.wallet.KhaltiConfigModel

interface KhaltiConfigDataSource {
    suspend fun getKhaltiConfig(): Result<KhaltiConfigModel>
}
