package dao

/** The weather type conversions, registered with the database as their own entry. */
interface WeatherConverter

/** Room lists here only converters the app must hand to the builder; the DAOs make their own. */
object WeatherConverters {
    @JvmStatic
    fun getRequiredConverters(): List<Class<*>> = emptyList()
}
