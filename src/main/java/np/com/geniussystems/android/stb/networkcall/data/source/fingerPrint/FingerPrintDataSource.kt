/*
 * Contract for fetching a fingerprint model for a configuration, suspending and wrapping the
 * outcome in a Result.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint

import np.com.geniussystems.android.stb.networkcall.data.model.finger_print.FingerPrintModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity

interface FingerPrintDataSource {
    suspend fun getFingerPrint(
        config: ConfigEntity,
    ): Result<FingerPrintModel>
}
