/*
 * Implements the fingerprint source as a thin suspending wrapper over ApiService.getFingerPrint,
 * whose Result is returned to the caller unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint

import javax.inject.Inject
import javax.inject.Named

import np.com.geniussystems.android.stb.networkcall.data.model.finger_print.FingerPrintModel
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService

class FingerPrintDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService,
) : FingerPrintDataSource {
    override suspend fun getFingerPrint(
        config: ConfigEntity,
    ): Result<FingerPrintModel> {
        return apiService.getFingerPrint()
    }
}
