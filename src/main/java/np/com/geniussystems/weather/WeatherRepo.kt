package np.com.geniussystems.weather

import api.ApiService
import np.com.geniussystems.weather.models.WeatherConfig

class WeatherRepo(private val apiService: ApiService) {
    suspend fun getWeatherConfig(): WeatherConfig? {
        // Any exception from the call is swallowed and returned as null.
        return try {
            apiService.fetchWeatherConfig()
        } catch (exception: Exception) {
            null
        }
    }
}
