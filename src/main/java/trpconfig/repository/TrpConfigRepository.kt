/*
 * Declares the single fetch of telemetry settings, yielding an ApiError or a possibly null
 * TrpConfig.
 */
package trpconfig.repository

import errors.ApiError
import np.com.geniussystems.trp.data.features.trpconfig.data.models.TrpConfig
import result.Result2

interface TrpConfigRepository {
    suspend fun fetch(): Result2<ApiError, TrpConfig?>
}
