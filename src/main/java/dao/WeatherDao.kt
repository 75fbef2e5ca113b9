package dao

import np.com.geniussystems.weather.models.WeatherDataEntity

/** The last weather reading of each location (table "weather_data", keyed by location id). */
interface WeatherDao {
    /** Stores the reading, replacing the location's previous one; gives its row id. */
    fun insertWeatherData(weatherData: WeatherDataEntity): Long

    fun getWeatherDataById(id: Int): WeatherDataEntity?
}
