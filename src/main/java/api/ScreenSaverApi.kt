package api

import np.com.geniussystems.screensaver.api.IScreenSaverApiService
import np.com.geniussystems.screensaver.models.ScreenSaverShowcase
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The screen saver's client on the resources API: the subscriber's screen-saver banners and the
 * impression report of a shown banner. Every request carries the subscriber's token.
 */
class ScreenSaverApi(baseUrl: String, private val token: String) {
    private val service: IScreenSaverApiService = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(IScreenSaverApiService::class.java)

    suspend fun getBanner(resellerId: String?, subscriberId: String?, serial: String?): Response<List<ScreenSaverShowcase>> =
        service.showcase(resellerId ?: "", subscriberId ?: "", serial ?: "")

    suspend fun sendImpression(url: String) = service.callBannerImpression(url)
}
