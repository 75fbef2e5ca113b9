/*
 * Retrofit interface that posts device identifiers to request a login QR code and returns the raw
 * Response for the caller to check.
 */
package np.com.geniussystems.android.stb.lib.login.webservice

import np.com.geniussystems.android.stb.lib.login.webservice.model.response.QRLoginParams
import np.com.geniussystems.android.stb.lib.login.webservice.model.response.QRLoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface QRWebservice {
    /**
     * The body is a QRLoginParams; with a Gson converter its keys are device_unique_id and
     * fcm_token.
     */
    @POST("retail-subscribers/auth/v1/namespaces/-/qr-codes")
    suspend fun getQRCode(@Body loginParam: QRLoginParams): Response<QRLoginResponse>
}
