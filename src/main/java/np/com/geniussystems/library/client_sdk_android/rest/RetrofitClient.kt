/*
 * Supplies Retrofit instances that share one OkHttpClient, built lazily with 15-second connect,
 * read and write timeouts and an AuthenticationInterceptorRefreshToken. The three builders differ
 * only in the fallback base URL used when the given one is empty. Each registers the RxJava2 call
 * adapter, then the scalars converter before Gson, so String bodies are handled as plain text and
 * other types go to Gson.
 */
package np.com.geniussystems.library.client_sdk_android.rest

import java.util.concurrent.TimeUnit

import app.errors.SdkConfig

import np.com.geniussystems.library.client_sdk_android.utils.Endpoints

import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitClient {
    /**
     * Created on the first build call and reused by every Retrofit from this object, so all of
     * them share one connection pool, dispatcher and interceptor instance.
     */
    private var sharedClient: OkHttpClient? = null
    private lateinit var interceptor: AuthenticationInterceptorRefreshToken

    /**
     * Builds the client only while sharedClient is null and otherwise returns the existing one.
     */
    private fun getOrCreateClient(): OkHttpClient {
        if (sharedClient == null) {
            val builder = OkHttpClient().newBuilder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(15L, TimeUnit.SECONDS)
                .writeTimeout(15L, TimeUnit.SECONDS)
            builder.dispatcher(Dispatcher())
            interceptor = AuthenticationInterceptorRefreshToken()
            builder.addInterceptor(interceptor)
            val logInterceptor = HttpLoggingInterceptor()
            sharedClient = builder.build()
        }
        return sharedClient!!
    }

    @JvmStatic
    fun buildRetrofit(baseUrl: String): Retrofit {
        // An empty argument falls back to Endpoints.authUrl.
        val baseUrl = if (baseUrl.isEmpty()) Endpoints.authUrl else baseUrl
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(RetrofitClient.getOrCreateClient())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
        }.build()
    }

    @JvmStatic
    fun buildRetrofitAlt(baseUrl: String = SdkConfig.appName): Retrofit {
        // The default argument is SdkConfig.appName; if the value used is empty,
        // Endpoints.resourcesBackupUrl takes its place.
        val baseUrl = if (baseUrl.isEmpty()) Endpoints.resourcesBackupUrl else baseUrl
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(RetrofitClient.getOrCreateClient())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
        }.build()
    }

    @JvmStatic
    fun buildRetrofitDefault(baseUrl: String): Retrofit {
        // An empty argument falls back to Endpoints.liveTvResourcesBackupUrl.
        val baseUrl = if (baseUrl.isEmpty()) Endpoints.liveTvResourcesBackupUrl else baseUrl
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(RetrofitClient.getOrCreateClient())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
        }.build()
    }
}
