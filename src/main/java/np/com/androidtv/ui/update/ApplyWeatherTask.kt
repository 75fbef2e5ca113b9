/*
 * Applies a weather load result: non-null data is published to SharedStateHolder and drawn on the
 * weather card, while null queues a delayed retry.
 */
package np.com.androidtv.ui.update

import np.com.androidtv.SharedStateHolder
import weather.WeatherInfo

internal class ApplyWeatherTask(
    private val weatherData: WeatherInfo?,
    private val fragment: NewDesignFragment,
) {
    fun execute(): Unit {
        if (weatherData != null) {
            // A successful load cancels any retry still pending from an earlier failure.
            fragment.weatherFailureHandler.removeCallbacks(fragment.weatherFailureRunnable)
            SharedStateHolder.sharedState.value = weatherData
            fragment.updateWeatherCard(weatherData)
        } else {
            // No data: schedule another attempt
            fragment.weatherFailureHandler.removeCallbacks(fragment.weatherFailureRunnable)
            // Removing first keeps at most one retry queued.
            fragment.weatherFailureHandler.postDelayed(
                fragment.weatherFailureRunnable,
                fragment.weatherRetryInterval
            )
        }
        return Unit
    }
}
