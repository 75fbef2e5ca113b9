/*
 * Sends log records through the injected service and turns each outcome into a Result. A
 * successful response gives success(true), while an unsuccessful response or any thrown Exception
 * gives ApiError.RequestFailed. The first log merges four model parts into one TrpLogData before
 * sending. Interim and end logs pass a TrpInterim straight to the service.
 */
package np.com.geniussystems.trp.data.features.trplog.data.repositories

import result.Result
import result.failure
import result.success
import errors.ApiError
import trplog.repository.TrpLogRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpLogData
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpLogParams
import trplog.service.TrpLogService

internal class TrpLogRepositoryImpl(
    private val trpLogDataSource: TrpLogService
) : TrpLogRepository {

    override suspend fun sendFirstLog(params: TrpLogParams): Result<ApiError, Boolean> {
        return try {
            val gson = Gson()
            // Flatten all parts of the params into one JSON object
            val combinedJsonObject = JsonObject()
            // A key that appears in more than one part keeps the value from the later part, since
            // add replaces. Gson skips null fields by default, so a null field never clears an
            // earlier value.
            listOf(params.trpGlobal, params.trpPlatform, params.trpInterim,params.trpContentDetail).forEach{
                // A null part serialises to JsonNull, and asJsonObject then throws, so the whole
                // call ends in the catch as RequestFailed.
                val json = gson.toJsonTree(it).asJsonObject
                for (entry in json.entrySet()) {
                    combinedJsonObject.add(entry.key, entry.value)
                }
            }

            // The keys are serialized names such as platform_id, so TrpLogData's own Gson names
            // must match them for its fields to be filled.
            val combinedObject = gson.fromJson(combinedJsonObject, TrpLogData::class.java)

            val response = trpLogDataSource.sendTrpLog(combinedObject)
            if (response.isSuccessful) {
                success(true)
            } else {
                failure(ApiError.RequestFailed)
            }
        } catch (e: Exception) {
            failure(ApiError.RequestFailed)
        }
    }

    override suspend fun sendInterimLog(interim: TrpInterim): Result<ApiError, Boolean> {
        return try {
            val response = trpLogDataSource.sendInterimUpdate(interim)
            if (response.isSuccessful) {
                success(true)
            } else {
                failure(ApiError.RequestFailed)
            }
        } catch (e: Exception) {
            failure(ApiError.RequestFailed)
        }
    }

    override suspend fun sendEndLog(interim: TrpInterim): Result<ApiError, Boolean> {
        return try {
            // End logs go through sendInterim, while sendInterimLog uses sendInterimUpdate.
            val response = trpLogDataSource.sendInterim(interim)
            if (response.isSuccessful) {
                success(true)
            } else {
                failure(ApiError.RequestFailed)
            }
        } catch (e: Exception) {
            failure(ApiError.RequestFailed)
        }
    }

}
