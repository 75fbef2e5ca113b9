/*
 * Adds JSON, Authorization and user-agent headers taken from SdkConfig and PrefsHelper to each
 * request, and on a 401 gets a new token and replays the request once. The stored access token is
 * read before the call and read again under a class-wide lock, so a caller that finds it already
 * changed just retries with it. SdkConfig.isInitialized marks a refresh in progress and is reset
 * in a finally block. In debug mode with a serial, a failed refresh falls back to a login with
 * stored room credentials; any other failure clears the session and calls SdkConfig.revokeAuth.
 */
package np.com.geniussystems.library.client_sdk_android.rest

import app.errors.SdkConfig

import java.io.IOException

import kotlinx.coroutines.runBlocking

import np.com.geniussystems.library.client_sdk_android.model.login.HotelUserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.RefreshTokenModel
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.Response as RetrofitResponse
import retrofit2.converter.gson.GsonConverterFactory

/**
 * RetrofitClient adds this as an application interceptor on its shared OkHttpClient.
 */
class AuthenticationInterceptorRefreshToken : Interceptor {

    // Keep track of the "original" request and latest response
    private var lastRequest: Request? = null
    /**
     * Replaced after each retry, and the previous response is closed first so its body is
     * released.
     */
    private var latestResponse: Response? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // Locks this instance, so concurrent requests through the same client run one after
        // another for the whole call, network round trip included.
        synchronized(this) {

            lastRequest = chain.request()
            val request = chain.request()
            // Snapshot taken before the call and compared later to see whether another request has
            // already refreshed the token. An empty value or the literal "null" (what clearSession
            // writes) means there is no session, and a 401 is then returned unchanged.
            val currentAccessToken = PrefsHelper.getString(SdkConfig.context, "access_token", "")
            // addHeaders reads the token again, so the request carries whatever value is stored at
            // this moment.
            val initialResponse = chain.proceed(addHeaders(request))
            latestResponse = initialResponse

            // on 401, try refreshing the token
            if (latestResponse?.code == 401 && !currentAccessToken.isNullOrEmpty() && currentAccessToken != "null") {
                // The refresh runs on the calling OkHttp thread; the execute() calls below block
                // rather than suspend.
                runBlocking {

                    // A class-wide lock shared by every interceptor instance, so only one refresh
                    // or replay decision runs at a time.
                    synchronized(AuthenticationInterceptorRefreshToken::class.java) {

                        val prefsAccessToken = PrefsHelper.getString(SdkConfig.context, "access_token", "")

                        // Example: this call sent token A and got 401 while another call refreshed
                        // to B; prefs now hold B, so the request is replayed with B and no refresh
                        // is made.
                        if (prefsAccessToken != currentAccessToken) {
                            // token refreshed already in prefs, use it directly
                            latestResponse?.close()
                            latestResponse = chain.proceed(addHeaders(request))
                            return@synchronized
                        }

                        // The flag is set before any network call and cleared in finally, even
                        // when the calls throw.
                        if (!SdkConfig.isInitialized) {
                            // only one caller refreshes the token at a time
                            SdkConfig.isInitialized = true

                            try {
                                // The "null" default matches what clearSession stores. The serial
                                // and session id are derived from this token by AppUtils, and the
                                // serial is computed only in debug mode (empty otherwise).
                                val savedAccessToken = PrefsHelper.getString(SdkConfig.context, "access_token", "null")
                                val serial = if (SdkConfig.isDebug) AppUtils.getSerial(savedAccessToken) else ""
                                val refreshToken = PrefsHelper.getString(SdkConfig.context, "refresh_token", "")
                                val sessionId = AppUtils.getSessionId(savedAccessToken)
                                val refreshTokenModel = RefreshTokenModel(refreshToken, sessionId)

                                // token expired, get a new one
                                val tokenResponse = if (SdkConfig.isDebug && serial.isNotBlank()) {
                                    // Debug with a serial: the refresh call that takes the serial.
                                    // Debug without one: a fresh login with room credentials.
                                    // Otherwise: the plain refresh. The login branch yields null
                                    // when no room name is stored.
                                    createRetrofit()?.create(ApiInterface::class.java)
                                        ?.refreshToken(serial, refreshTokenModel)
                                        ?.execute()
                                } else if (SdkConfig.isDebug) {
                                    loginWithStoredCredentials()
                                } else {
                                    createRetrofit()?.create(ApiInterface::class.java)
                                        ?.refreshToken(refreshTokenModel)
                                        ?.execute()
                                }

                                // Only a 200 counts as success. Null or any other code leads to
                                // the fallback or to clearSession, and the original 401 response
                                // is then returned.
                                if (tokenResponse != null && tokenResponse.code() == 200) {
                                    // use new token
                                    latestResponse?.close()
                                    // The new token is stored before the replay so addHeaders
                                    // picks it up.
                                    saveLoginResponse(tokenResponse.body())
                                    latestResponse = chain.proceed(addHeaders(request))

                                } else if (SdkConfig.isDebug && serial.isNotBlank()) {
                                    // refresh token failed, fallback to re-login with credentials
                                    val loginResponse = loginWithStoredCredentials()
                                    if (loginResponse != null && loginResponse.code() == 200) {
                                        latestResponse?.close()
                                        saveLoginResponse(loginResponse.body())
                                        latestResponse = chain.proceed(addHeaders(request))
                                    } else {
                                        clearSession()
                                    }
                                } else {
                                    // getting a new token failed, clear session
                                    clearSession()
                                }
                            } catch (e: Throwable) {
                                // Closes the pending response before rethrowing; the finally below
                                // still clears the flag.
                                latestResponse?.close()
                                throw e
                            } finally {
                                SdkConfig.isInitialized = false
                            }

                        } else {
                            // another caller is already refreshing, wait for it to finish
                            val deadline = System.currentTimeMillis() + 15000
                            // Polls every 50 ms for up to 15000 ms, then replays with whatever
                            // token prefs hold, even if the flag is still set.
                            while (SdkConfig.isInitialized && System.currentTimeMillis() < deadline) {
                                Thread.sleep(50)
                            }
                            latestResponse?.close()
                            latestResponse = chain.proceed(addHeaders(request))
                        }
                    }
                }
            }

            // Never null here: it is set from chain.proceed before any branch, and each branch
            // that closes it either assigns a new response or throws.
            return latestResponse!!
        }
    }

    /**
     * Copies the request and adds headers read from prefs at call time; addHeader appends, so a
     * header the caller already set is sent twice.
     */
    private fun addHeaders(request: Request): Request {
        val builder = request.newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("Authorization", PrefsHelper.getString(SdkConfig.context, "access_token", ""))
            .addHeader("user-agent", SdkConfig.platform)

        // In debug mode, until the IS_HOTEL_DETAIL_FOUND startup flag is set, a secret-code header
        // is added, empty when none is stored.
        if (SdkConfig.isDebug && !PrefsHelper.getStartupFlag(SdkConfig.context, "IS_HOTEL_DETAIL_FOUND")) {
            val hotelSecretCode =
                PrefsHelper.getStartupStringOrNull(SdkConfig.context, "HOTEL_SECRET_CODE")
            builder.addHeader("secret-code", hotelSecretCode ?: "")
        }

        return builder.build()
    }


    /**
     * Resets the stored account and token values. The "null" access token makes intercept skip the
     * refresh on later 401s, and SdkConfig.revokeAuth is called last.
     */
    private fun clearSession() {
        PrefsHelper.putString(SdkConfig.context, "account_id", "")
        PrefsHelper.putString(SdkConfig.context, "USERNAME_PREFS", "null")
        PrefsHelper.putString(SdkConfig.context, "access_token", "null")
        PrefsHelper.putString(SdkConfig.context, "refresh_token", "null")
        PrefsHelper.putString(SdkConfig.context, "fcm_token", "")
        PrefsHelper.putString(SdkConfig.context, "session", "cleared")
        PrefsHelper.putBoolean(SdkConfig.context, "is_subscribed_topic_new", false)
        PrefsHelper.putInt(SdkConfig.context, "RESELLER_ID_PREFS", 0)
        PrefsHelper.putInt(SdkConfig.context, "SUBSCRIBER_ID_PREFS", 0)
        PrefsHelper.putString(SdkConfig.context, "SERIAL_PREFS", "")
        PrefsHelper.putString(SdkConfig.context, "RESELLER_PREFS", "")
        PrefsHelper.putInt(SdkConfig.context, "SUBSCRIBER_STB_ID_PREFS", 0)

        SdkConfig.revokeAuth.invoke()
    }

    /**
     * A separate client without this interceptor, so refresh and login calls do not come back
     * through intercept; it uses BASIC logging.
     */
    private fun createHttpClient(): OkHttpClient {

        val builder = OkHttpClient.Builder()

        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(logInterceptor)
        return builder.build()
    }

    /**
     * Logs in with CURRENT_ROOM_NAME and HOTEL_SECRET_CODE from startup prefs, and returns null
     * without a network call when the room name is blank.
     */
    private fun loginWithStoredCredentials(): RetrofitResponse<LoginResponse>? {
        val username = PrefsHelper.getStartupString(SdkConfig.context, "CURRENT_ROOM_NAME", "")
        if (username.isBlank()) return null
        // A blank or missing code is sent as null.
        val hotelSecretCode = PrefsHelper.getStartupStringOrNull(SdkConfig.context, "HOTEL_SECRET_CODE").takeIf { !it.isNullOrBlank() }
        val loginRefreshModel = HotelUserLoginModel(roomNumber = username, secretCode = hotelSecretCode)
        return createRetrofit()?.create(ApiInterface::class.java)?.login(loginRefreshModel)?.execute()
    }

    /**
     * Uses SdkConfig.baseUrl when non-empty, otherwise Endpoints.authUrl; a new Retrofit and
     * client are built on each call.
     */
    private fun createRetrofit(): Retrofit? {
        var finalBaseUrl = Endpoints.authUrl

        if (SdkConfig.baseUrl != "") {
            finalBaseUrl = SdkConfig.baseUrl
        }

        return Retrofit.Builder()
            .baseUrl(finalBaseUrl)
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun saveLoginResponse(body: LoginResponse?) {
        // Stored as "<tokenType> <accessToken>" and sent as-is in the Authorization header; a null
        // body yields the text "null null".
        PrefsHelper.putString(SdkConfig.context, "access_token", "${body?.tokenType} ${body?.accessToken}")
        PrefsHelper.putString(SdkConfig.context, "refresh_token", body?.refreshToken)
    }

    private companion object

}
