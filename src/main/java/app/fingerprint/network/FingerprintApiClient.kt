/*
 * Fetches the fingerprint configuration through a newly built API service, so each call gets a
 * fresh Retrofit and HTTP client.
 */
package app.fingerprint.network

import np.com.geniussystems.android.lib.fingerprint.network.model.FingerprintResponse

import retrofit2.Response

class FingerprintApiClient(baseURL: String, token: String) : ApiClientBase(baseURL, token) {

    suspend fun fetchConfig(): Response<FingerprintResponse> {
        return createApiService().getFingerprintConfig()
    }
}
