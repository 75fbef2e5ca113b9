/*
 * Retrofit interface that fetches the privacy policy; the suspend call returns the whole Response,
 * so callers must check its status.
 */
package np.com.geniussystems.android.stb.lib.login.webservice

import np.com.geniussystems.android.stb.lib.login.webservice.model.response.PolicyResponse
import retrofit2.Response
import retrofit2.http.GET

interface PolicyWebService {

    @GET("privacy-policy")
    suspend fun policy(): Response<PolicyResponse>

}
