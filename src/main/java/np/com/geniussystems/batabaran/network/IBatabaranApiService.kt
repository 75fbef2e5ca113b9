/*
 * Retrofit interface that fetches a Batabaran for a serial as a Single.
 */
package np.com.geniussystems.batabaran.network

import io.reactivex.Single

import np.com.geniussystems.batabaran.response.Batabaran

import retrofit2.http.GET
import retrofit2.http.Path

interface IBatabaranApiService {

    /**
     * The leading slash makes the path absolute, replacing any path in the base URL.
     */
    @GET("/{serial}")
    fun getBatabaran(@Path("serial") serial : String) : Single<Batabaran>
}
