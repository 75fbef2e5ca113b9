/*
 * Loads weather data on the IO dispatcher, then applies it on Main, keeping the lookup off the
 * main thread while view and handler updates run on it.
 */
package np.com.androidtv.ui.update

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.com.geniussystems.weather.WeatherClientFactory

internal class FetchWeatherTask(
    private val repository: WeatherClientFactory?,
    private val fragment: NewDesignFragment,
) {
    suspend fun execute(): Unit {
        val data = withContext(Dispatchers.IO) {
            LoadWeatherDataTask(repository, fragment).execute()
        }
        withContext(Dispatchers.Main) {
            ApplyWeatherTask(data, fragment).execute()
        }
        return Unit
    }
}
