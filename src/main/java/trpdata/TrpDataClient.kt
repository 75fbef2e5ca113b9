package trpdata

import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.trp.data.core.api.TrpApiServiceInterface
import np.com.geniussystems.trp.data.core.trp.TrpSettings
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The telemetry API on TrpSettings.trpBaseUrl, each request carrying TrpSettings.token. Built on
 * first use, so TrpSettings.configure must run before the first log.
 */
class TrpDataClient {
    val api: TrpApiServiceInterface by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", TrpSettings.token).build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(Endpoints.backend(TrpSettings.trpBaseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TrpApiServiceInterface::class.java)
    }
}
