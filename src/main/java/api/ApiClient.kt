/*
 * Implements ApiService with a Retrofit WeatherService that uses a Gson converter, built once per
 * client on the base URL that Endpoints.backend derives from baseUrl. fetchWeatherConfig forwards
 * the suspend call unchanged.
 */
package api

import np.com.geniussystems.library.client_sdk_android.utils.Endpoints
import np.com.geniussystems.weather.models.WeatherConfig
import np.com.geniussystems.weather.network.WeatherService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** ApiService on the backend at [baseUrl] (it must end with "/"). */
class ApiClient(baseUrl: String) : ApiService {
    private val weatherService: WeatherService = Retrofit.Builder()
        .baseUrl(Endpoints.backend(baseUrl))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WeatherService::class.java)

    override suspend fun fetchWeatherConfig(): WeatherConfig = weatherService.getWeatherConfig()
}
