/*
 * Retrieves fingerprint data for the given configuration through an injected
 * FingerPrintDataSource.
 */
package np.com.geniussystems.android.stb.networkcall.data.repository

import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.data.model.finger_print.FingerPrintModel
import np.com.geniussystems.android.stb.networkcall.data.source.fingerPrint.FingerPrintDataSource
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.domain.repository.fingerPrint.FingerPrintRepository

class FingerPrintRepositoryImpl @Inject constructor(
    private val fingerPrintDataSource: FingerPrintDataSource
) : FingerPrintRepository {
    override suspend fun getFingerPrint(configEntity: ConfigEntity):
            Result<FingerPrintModel> {
        // Callers get the data layer's FingerPrintModel inside the data source's Result, with no
        // mapping to a domain type and no caching between calls.
        return fingerPrintDataSource.getFingerPrint(configEntity)
    }
}
