/*
 * Fetches the TRP config for the configured reseller and turns the Retrofit response into a
 * Result2. A non-2xx response and a thrown exception are both reported as RequestFailed.
 */
package np.com.geniussystems.trp.data.features.trpconfig.data.repositories

import result.Result2
import result.failure
import result.success
import errors.ApiError
import trpconfig.datasource.TrpConfigDataSource
import trpconfig.repository.TrpConfigRepository
import np.com.geniussystems.trp.data.core.trp.TrpSettings
import np.com.geniussystems.trp.data.features.trpconfig.data.models.TrpConfig

class TrpConfigRepositoryImpl(
    private val trpConfigDateSource: TrpConfigDataSource
) : TrpConfigRepository {

    override suspend fun fetch(): Result2<ApiError, TrpConfig?> {
        // If configure has not run, global is null and reseller id 0 is requested.
        val resellerId = TrpSettings.global?.resellerId ?: 0
        return try {
            val response = trpConfigDateSource.trpConfig(resellerId)
            if (response.isSuccessful) {
                // A success result may still carry a null body.
                success(response.body())
            } else {
                failure(ApiError.RequestFailed)
            }
        } catch (e: Exception) {
            failure(ApiError.RequestFailed)
        }
    }
}
