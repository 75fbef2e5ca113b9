package network

import android.content.Context

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit instances the purchase screens call their resource server through. A null or
 * blank base URL yields null, so callers skip the request through `?.`. The services pass the
 * Authorization header on each call, so the client adds none.
 */
object RetrofitFactory {
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build()
    }

    /** Retrofit needs a base URL that ends in "/". */
    @JvmStatic
    fun build(baseUrl: String): Retrofit {
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** The context names the caller's screen; the client is shared by all of them. */
    @JvmStatic
    fun create(baseUrl: String?, context: Context?): Retrofit? =
        if (baseUrl.isNullOrBlank()) null else build(baseUrl)

    @JvmStatic
    fun build(baseUrl: String?, context: Context?): Retrofit? = create(baseUrl, context)

    @JvmStatic
    fun createRetrofit(baseUrl: String?, context: Context?): Retrofit? = create(baseUrl, context)

    @JvmStatic
    fun getRetrofit(baseUrl: String?, context: Context?): Retrofit? = create(baseUrl, context)

    @JvmStatic
    fun buildRetrofit(baseUrl: String?, context: Context?): Retrofit? = create(baseUrl, context)

    @JvmStatic
    fun buildRetrofitWithContext(baseUrl: String?, context: Context?): Retrofit? = create(baseUrl, context)

    @JvmStatic
    fun forBaseUrl(baseUrl: String?, context: Context?): Retrofit? = create(baseUrl, context)

    @JvmStatic
    fun forResource(baseUrl: String?, context: Context?): Retrofit? = create(baseUrl, context)
}
