/*
 * Exposes the token call of the API service as a Single, which completes with a Nimble.
 */
package nimble.api

import io.reactivex.Single

import np.com.geniussystems.nimble.response.Nimble

class NimbleApiClient(baseURL: String, authorizationToken: String) : BaseApiClient(baseURL, authorizationToken) {

    fun fetchToken(): Single<Nimble> {
        return createApiService().getNimbleToken()
    }
}
