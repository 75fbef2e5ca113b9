package dao

import np.com.geniussystems.weather.database.MapTypeConverter

/** The weather type conversions, registered with the database as their own entry. */
interface WeatherConverter

object WeatherConverters {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = listOf(MapTypeConverter::class.java)
}
