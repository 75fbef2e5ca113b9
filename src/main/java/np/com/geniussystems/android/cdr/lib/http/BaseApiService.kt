/*
 * Builds Retrofit proxies for subclasses. Each getApiService call creates an OkHttpClient with
 * 60-second timeouts and an interceptor that adds JSON, bearer-token and user-agent headers. It
 * then creates a Retrofit instance with a Gson converter and returns an ICDRApiService. An empty
 * base URL gives null instead, so calls made through the proxy are skipped.
 */
package np.com.geniussystems.android.cdr.lib.http

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseApiService(
    private val baseUrl: String,
    private val token: String
) {
    /**
     * Retrofit throws on a malformed url, so baseUrl must be a valid HTTP address.
     */
    private fun createRetrofit(url: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(url)
            .client(createClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun createClient(): OkHttpClient =
        OkHttpClient().newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                // Runs for every request on this client; addHeader appends, so headers a caller
                // already set are kept next to these.
                override fun intercept(chain: Interceptor.Chain): Response {
                    val original = chain.request()
                    val request = original.newBuilder()
                        .addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Authorization", "Bearer $token")
                        .addHeader("User-Agent", "smart-atv")
                        .build()
                    return chain.proceed(request)
                }
            })
            .build()

    /**
     * Nothing is cached here: each call builds a fresh client and Retrofit instance.
     */
    protected fun getApiService(): ICDRApiService? = if (baseUrl.isNotEmpty()) {
        createRetrofit(baseUrl).create(ICDRApiService::class.java)
    } else {
        null
    }

    companion object
}
