/*
 * Wraps the settings and record-upload endpoints and moves each call to Dispatchers.IO. Every
 * upload uses the serial given at construction as its path segment. Both methods return null for
 * an empty base URL; otherwise they return the raw Response and leave status checks to the caller.
 */
package np.com.geniussystems.android.cdr.lib.http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.com.geniussystems.android.cdr.lib.database.entity.RequiredCDR
import np.com.geniussystems.android.cdr.lib.http.model.SettingsResponse
import retrofit2.Response

class CDRApiService(
    baseURL: String,
    token: String,
    private val serial: String
) : BaseApiService(baseURL, token) {
    suspend fun getSettings(): Response<SettingsResponse>? {
        return withContext(Dispatchers.IO) {
            getApiService()?.cdrSettings()
        }
    }

    suspend fun send(
        resellerId: Int, subscriberId: Int, cdrInfo: MutableList<RequiredCDR>
    ): Response<Unit>? {
        return withContext(Dispatchers.IO) {
            getApiService()?.cdrInfo(resellerId, subscriberId, serial, cdrInfo)
        }
    }
}
