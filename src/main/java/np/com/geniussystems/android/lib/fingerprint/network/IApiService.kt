/*
 * Declares the Retrofit GET for fingerprint settings, returned wrapped so callers can check HTTP
 * success first.
 */
package np.com.geniussystems.android.lib.fingerprint.network

import np.com.geniussystems.android.lib.fingerprint.network.model.FingerprintResponse
import retrofit2.Response
import retrofit2.http.GET

interface IApiService {

    @GET("/settings/ott_fingerprint")
    suspend fun getFingerprintConfig(
    ): Response<FingerprintResponse>
}
