/*
 * Keeps access and refresh tokens in PrefsHelper and refreshes them through a Retrofit client that
 * is built on the first refresh. getAccessToken only reads the stored value. refreshToken sends
 * the stored refresh token with a session id taken from the current access token and, on success,
 * stores the new pair.
 */
package np.com.androidtv

import android.content.Context
import app.errors.SdkConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.RefreshTokenModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.converter.gson.GsonConverterFactory

class TokenManager @Inject constructor(@ApplicationContext private val appContext: Context) {
    private val refreshMutex = Mutex()

    /**
     * Built once, on first use, so the base URL from SdkConfig is read at the first refresh rather
     * than at construction.
     */
    private val retrofitLazy: Lazy<Retrofit> = lazy { createRetrofit() }

    private fun createHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            })
            .build()

    private fun createRetrofit(): Retrofit =
        Retrofit.Builder()
            .baseUrl(SdkConfig.getBaseUrl())
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    private fun getRetrofit(): Retrofit = retrofitLazy.value
    fun getAccessToken(): String {
        // Returns an empty string when nothing has been stored yet.
        return PrefsHelper.getString(appContext, "access_token", "")
    }

    // Refresh calls are serialised through the mutex.
    suspend fun refreshToken(): String? = refreshMutex.withLock {
        val refreshToken = PrefsHelper.getString(appContext, "refresh_token", "")
        val sessionId= AppUtils.getSessionId(getAccessToken())
        AppUtils.getSerial(getAccessToken())

        val retrofit = getRetrofit()
        val api = retrofit.create(ApiInterface::class.java)
        val request = RefreshTokenModel(refreshToken, sessionId)

        val call = api.refreshToken(request)
        // Suspends until the call completes; a network failure is thrown from here, and withLock
        // still releases the mutex.
        val response: Response<LoginResponse> = call.awaitResponse()


        // A non-2xx response or an empty body leaves the stored tokens unchanged and returns null.
        if (response.isSuccessful) {
            val model = response.body()
                if (model != null) {
                    // The stored value carries the token type: tokenType "Bearer" with accessToken
                    // "abc" stores "Bearer abc", while only the bare "abc" is returned.
                    val buildToken = model.tokenType + " " + model.accessToken
                    PrefsHelper.putString(appContext, "access_token", buildToken)
                    PrefsHelper.putString(appContext, "refresh_token", model.refreshToken)
                    model.accessToken
                } else null
            } else {
                null
            }
    }
}
