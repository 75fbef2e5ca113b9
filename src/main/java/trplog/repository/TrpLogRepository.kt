/*
 * The three telemetry sends of a playback session, each yielding an ApiError or a Boolean: a first
 * log built from TrpLogParams, then interim and end logs built from a TrpInterim.
 */
package trplog.repository

import errors.ApiError
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpLogParams
import result.Result

interface TrpLogRepository {
    suspend fun sendFirstLog(params: TrpLogParams): Result<ApiError, Boolean>
    suspend fun sendInterimLog(interim: TrpInterim): Result<ApiError, Boolean>
    suspend fun sendEndLog(interim: TrpInterim): Result<ApiError, Boolean>
}
