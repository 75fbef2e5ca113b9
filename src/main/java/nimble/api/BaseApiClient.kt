/*
 * Builds an INimbleApiService with Retrofit, on an OkHttp client made for it, for subclasses to
 * call. createApiService calls buildRetrofit, which calls buildClient. The client has 60-second
 * timeouts, logs calls and adds JSON and bearer-token headers to each request. Bodies are
 * converted with Gson and calls are returned as RxJava 2 types.
 */
package nimble.api

import java.util.concurrent.TimeUnit

import np.com.geniussystems.nimble.network.INimbleApiService

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseApiClient(
        private val baseURL: String,
        private val authorizationToken: String) {
    private fun buildRetrofit(): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseURL)
                .client(buildClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient().newBuilder()
        builder
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(logging)

        // Added after the logging interceptor, so the request that gets logged is the one from
        // before these headers are added.
        builder.addInterceptor {
            addAuthHeaders(it)
        }

        return builder.build()
    }

    private fun addAuthHeaders(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        // addHeader appends, so a request that already has one of these headers ends up with both
        // values.
        requestBuilder.addHeader("Accept", "application/json")
        requestBuilder.addHeader("Content-Type", "application/json")
        // The token is fixed when the client is constructed, so every request carries the same
        // token.
        requestBuilder.addHeader("Authorization", "Bearer $authorizationToken")

        return chain.proceed(requestBuilder.build())
    }

    /**
     * A new Retrofit and OkHttpClient are built on every call, and nothing is cached between
     * calls.
     */
    protected fun createApiService(): INimbleApiService {
        return buildRetrofit()
                .create<INimbleApiService>(INimbleApiService::class.java)
    }

    companion object
}
