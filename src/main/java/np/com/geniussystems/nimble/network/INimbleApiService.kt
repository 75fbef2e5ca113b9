/*
 * Declares a Retrofit GET to nimble/wmsauthsign that delivers the parsed Nimble body as an RxJava
 * Single.
 */
package np.com.geniussystems.nimble.network

import io.reactivex.Single

import np.com.geniussystems.nimble.response.Nimble

import retrofit2.http.GET

interface INimbleApiService {
    @GET("nimble/wmsauthsign")
    fun getNimbleToken(): Single<Nimble>
}
