package np.com.geniussystems.weather

import api.ApiService
import np.com.geniussystems.weather.models.WeatherConfig
import kotlin.coroutines.cancellation.CancellationException

class WeatherRepo(private val apiService: ApiService) {
    suspend fun getWeatherConfig(): WeatherConfig? {
        // Any exception from the call other than cancellation is swallowed and returned as null.
        return try {
            apiService.fetchWeatherConfig()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            null
        }
    }
}
