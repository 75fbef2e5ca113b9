/*
 * Room converters that store hourly forecasts, daily forecasts and weather conditions as JSON text
 * columns and read them back with one shared Gson. Room writes with the from methods and reads
 * with the to methods, so each pair must stay symmetric.
 */
package np.com.geniussystems.weather.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import np.com.geniussystems.weather.models.DailyWeather
import np.com.geniussystems.weather.models.HourlyWeather
import weather.WeatherCondition

/** Stores a reading's forecast lists and conditions as JSON text columns. */
class MapTypeConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromHourly(value: List<HourlyWeather>): String = gson.toJson(value)

    /**
     * The anonymous TypeToken keeps the element type at run time so Gson builds HourlyWeather
     * items. Stored text "null" parses to null, which becomes an empty list.
     */
    @TypeConverter
    fun toHourly(value: String): List<HourlyWeather> =
        gson.fromJson(value, object : TypeToken<List<HourlyWeather>>() {}.type) ?: emptyList()

    @TypeConverter
    fun fromDaily(value: List<DailyWeather>): String = gson.toJson(value)

    @TypeConverter
    fun toDaily(value: String): List<DailyWeather> =
        gson.fromJson(value, object : TypeToken<List<DailyWeather>>() {}.type) ?: emptyList()

    @TypeConverter
    fun fromConditions(value: List<WeatherCondition>): String = gson.toJson(value)

    @TypeConverter
    fun toConditions(value: String): List<WeatherCondition> =
        gson.fromJson(value, object : TypeToken<List<WeatherCondition>>() {}.type) ?: emptyList()
}
