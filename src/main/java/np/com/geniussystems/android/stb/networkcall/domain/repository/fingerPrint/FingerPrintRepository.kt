/*
 * Suspending contract that fetches a fingerprint model for the given ConfigEntity, with success or
 * failure wrapped in Result.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.fingerPrint

import kotlin.Result

import np.com.geniussystems.android.stb.networkcall.data.model.finger_print.FingerPrintModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface FingerPrintRepository {
    suspend fun getFingerPrint(config: ConfigEntity): Result<FingerPrintModel>
}
