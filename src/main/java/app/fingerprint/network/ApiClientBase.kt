package app.fingerprint.network

import java.util.concurrent.TimeUnit

import np.com.geniussystems.android.lib.fingerprint.network.IApiService

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base client for HTTP API operations
 */
abstract class ApiClientBase(private val baseURL: String, private val token: String) {
    /**
     * Creates a Retrofit instance configured with the specified base URL.
     * @return A Retrofit instance configured with the base URL.
     */
    private fun createRetrofit(baseUrl: String): Retrofit {
        // Retrofit rejects a base URL whose path does not end in "/".
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Creates and configures an OkHttpClient instance.
     * The client includes a interceptor for adding headers like Accept, Content-Type, Authorization and User-Agent.
     * @return The configured OkHttpClient instance.
     */
    private fun createHttpClient(): OkHttpClient {
        // Connect, read and write each time out after 10 seconds.
        return OkHttpClient()
            .newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addInterceptor { chain: Interceptor.Chain ->
                val request = chain.request()
                // addHeader appends, so a header already on the request is sent twice.
                val builder = request.newBuilder()
                builder.addHeader("Accept", "application/json")
                builder.addHeader("Content-Type", "application/json")
                // Every request carries the token given at construction as a bearer credential.
                builder.addHeader("Authorization", "Bearer $token")
                builder.addHeader("User-Agent", "smart-atv")
                return@addInterceptor chain.proceed(builder.build())
            }
            .build()
    }

    /**
     * Each call builds a fresh Retrofit instance and OkHttpClient rather than reusing one.
     */
    protected fun createApiService(): IApiService {
        return createRetrofit(baseURL).create(IApiService::class.java)
    }

    companion object
}
