/*
 * Builds a WeatherManager by joining a Retrofit WeatherService and the WeatherDatabase instance.
 * Each call creates a new HTTP client and Retrofit service, but the database comes from
 * WeatherDatabase.getDatabase. The base URL is derived from base_url through Endpoints.backend.
 */
package np.com.geniussystems.weather

import android.content.Context
import java.util.concurrent.TimeUnit
import np.com.geniussystems.weather.database.WeatherDatabase
import np.com.geniussystems.weather.managers.WeatherManager
import np.com.geniussystems.weather.network.WeatherService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class WeatherClientFactory(
    private val context: Context,
    private val base_url: String
) {

    fun createWeatherManager(): WeatherManager {
        // Connect, read and write each time out after five seconds.
        val okHttpClient = OkHttpClient().newBuilder()
            .connectTimeout(5L, TimeUnit.SECONDS)
            .readTimeout(5L, TimeUnit.SECONDS)
            .writeTimeout(5L, TimeUnit.SECONDS)
            .build()

        // Retrofit throws if the derived base URL does not end in "/". It tries converters in the
        // order they were added, so scalar bodies such as String go to the scalars converter first
        // and Gson handles the rest. The RxJava2 adapter lets service methods return Rx types.
        val apiService = Retrofit.Builder()
            .baseUrl(np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend(base_url))
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WeatherService::class.java)

        val database = WeatherDatabase.getDatabase(context)

        return WeatherManager(weatherApiService = apiService, weatherDatabaseService = database)
    }
}
