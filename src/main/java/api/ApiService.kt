package api

import np.com.geniussystems.weather.models.WeatherConfig

/** The weather settings of the backend: how often the weather card refreshes and retries. */
interface ApiService {
    suspend fun fetchWeatherConfig(): WeatherConfig
}
