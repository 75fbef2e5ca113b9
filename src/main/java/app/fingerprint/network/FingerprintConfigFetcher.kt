/*
 * Fetches the fingerprint configuration by building a new client from the network config's base
 * URL and token on each call. It returns the raw Retrofit response, so callers must check its
 * success and body themselves.
 */
package app.fingerprint.network

import np.com.geniussystems.android.lib.fingerprint.network.config.NetworkConfig
import np.com.geniussystems.android.lib.fingerprint.network.model.FingerprintResponse

import retrofit2.Response

class FingerprintConfigFetcher(private val networkConfig: NetworkConfig) {

    /**
     * Fetches the configuration from the API client.
     */
    suspend fun fetchConfig(): Response<FingerprintResponse> =
        FingerprintApiClient(networkConfig.baseURL, networkConfig.token).fetchConfig()
}
