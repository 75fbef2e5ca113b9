/*
 * Holds a simplified weather snapshot taken from a WeatherDataEntity and turns it into display
 * values: rounded Celsius text, location names, a label, and drawable resource ids chosen by
 * condition. bind copies the fields into this instance and returns it, so the getters show
 * defaults until bind receives a non-null entity. Temperatures are stored in Kelvin and converted
 * only when formatted.
 */
package weather

import android.content.Context
import np.com.geniussystems.weather.models.WeatherDataEntity
import java.util.Locale

class WeatherInfo() {
        fun bind(weatherDataEntity: WeatherDataEntity?): WeatherInfo {
                weatherDataEntity?.let {

                        // Only the first condition's type is kept. The entity must have at least
                        // one condition, because indexing an empty collection throws.
                        this.condition = it.current.conditions[0].type
                        this.temperature = it.current.temp
                        this.feelsLike = it.current.feelsLike
                        this.nameEn = it.name_en
                        this.nameNp = it.name_np
                }
                return this
        }

        private var condition = "--"
        /**
         * The default equals the Kelvin offset, so an unbound instance shows 0°C.
         */
        private var temperature = 273.15 // default value
        /**
         * Set from the temperature default when the object is built; bind later overwrites the two
         * values independently.
         */
        private var feelsLike = temperature // default value
        private var nameEn = "--"
        private var nameNp = "--"

        companion object {
                private const val KELVIN_OFFSET = 273.15
        }

        fun getTemperatureText(): String {
                // Subtracts the offset and rounds to no decimals using an English locale, so the
                // number format does not depend on the device. For example, 300.15 K becomes 27,
                // shown as "27°C".
                return String.format(Locale.ENGLISH, "%.0f", temperature - KELVIN_OFFSET) + "°C"
        }

        fun getFeelsLikeText(): String {
                return String.format(Locale.ENGLISH, "%.0f", feelsLike - KELVIN_OFFSET) + "°C"
        }

        fun getNameEn(): String {
                return nameEn
        }

        fun getNameNp(): String {
                return nameNp
        }

        fun getDrawableId(context: Context): Int {
                // getIdentifier returns 0 when no drawable has that name, and this includes the
                // empty name returned for unknown conditions.
                return context.resources.getIdentifier(getDrawableName(), "drawable", context.packageName)
        }

        fun getIconId(context: Context): Int {
                return context.resources.getIdentifier(getDrawableIconName(), "drawable", context.packageName)
        }

        private fun getDrawableIconName(): String {
                // Matching uses the upper-cased condition, so "Rain" and "rain" both map to the
                // rainy icon, while SNOW is grouped with haze.
                return when (condition.uppercase()) {
                        "CLEAR" -> "weather_sunny_icon"
                        "CLOUDS" -> "weather_cloudy_icon"
                        "DRIZZLE", "RAIN", "THUNDERSTORM" -> "weather_rainy_icon"
                        "HAZE", "MIST", "SMOKE", "DUST", "SAND", "ASH", "FOG", "SNOW" -> "weather_haze_icon"
                        "TORNADO", "SQUALL" -> "weather_windy_icon"
                        else -> ""
                }
        }

        private fun getDrawableName(): String {
                return when (condition.uppercase()) {
                        "CLEAR" -> "weather_sunny"
                        "CLOUDS" -> "weather_cloudy"
                        "DRIZZLE", "RAIN", "THUNDERSTORM" -> "weather_rainy"
                        "HAZE", "MIST", "SMOKE", "DUST", "SAND", "ASH", "FOG", "SNOW" -> "weather_haze"
                        "TORNADO", "SQUALL" -> "weather_windy"
                        else -> ""
                }
        }

        /**
         * Labels group conditions the same way as the drawable names. The unbound default "--"
         * matches no case and so yields an empty label.
         */
        fun getLabel(): String {
                return when (condition.uppercase()) {
                        "CLEAR" -> "Sunny"
                        "CLOUDS" -> "Cloudy"
                        "DRIZZLE", "RAIN", "THUNDERSTORM" -> "Rainy"
                        "HAZE", "MIST", "SMOKE", "DUST", "SAND", "ASH", "FOG", "SNOW" -> "Haze"
                        "TORNADO", "SQUALL" -> "Windy"
                        else -> ""
                }
        }
}
