/*
 * Looks up the district saved in preferences, defaulting to Kathmandu, and fetches weather card
 * data for the first matching location, returning null wherever a step fails.
 */
package np.com.androidtv.ui.update

import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.weather.WeatherClientFactory
import weather.WeatherInfo

internal class LoadWeatherDataTask(
    private val repository: WeatherClientFactory?,
    private val fragment: NewDesignFragment,
) {
    suspend fun execute(): WeatherInfo? {
        // A failed location lookup is treated as no locations found
        val locations = try {
            // A null repository, manager or result leaves with null straight from inside the try.
            repository?.createWeatherManager()?.findLocationByName(
                PrefsHelper.getString(
                    fragment.requireContext(),
                    "USER_DISTRICT_NAME",
                    "Kathmandu"
                )
            ) ?: return null
        } catch (e: Exception) {
            emptyList()
        }

        if (locations.isNullOrEmpty()) return null

        // Only the first location's id is used; a null here also gives null.
        return repository?.createWeatherManager()
            ?.getWeatherCardData(locations[0].id) ?: return null
    }
}
