package api

import np.com.geniussystems.lib.systemstats.model.UpdateDetails
import np.com.geniussystems.lib.systemstats.network.IApiService
import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Asks the device-management API whether a system update exists for this device and build; the
 * region and build id go with each request as headers.
 */
class UpdateClient(private val deviceId: String, private val region: String, private val buildId: String) {
    private val api: IApiService = Retrofit.Builder()
        .baseUrl(Endpoints.moleculesUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("region", region).header("build-id", buildId).build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(IApiService::class.java)

    suspend fun checkUpdate(buildId: String, version: String): Response<UpdateDetails> =
        api.checkUpdate(deviceId, version)
}
