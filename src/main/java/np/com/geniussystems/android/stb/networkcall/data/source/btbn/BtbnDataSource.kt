/*
 * Declares a suspending lookup of the btbn model for one reseller, marked @Keep so code shrinking
 * leaves it intact.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.btbn

import androidx.annotation.Keep
import kotlin.Result
import np.com.geniussystems.android.stb.networkcall.data.model.btbn.BtbnModel

@Keep
interface BtbnDataSource {
    suspend fun getBtbn(resellerId: String): Result<BtbnModel>
}
