/*
 * Holds one hourly forecast entry decoded by Gson. Unlike DailyWeather, temp and feelsLike are
 * single Doubles here, and rain is a Rain object read from a nested key instead of a Double.
 */
package np.com.geniussystems.weather.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import weather.WeatherCondition

/**
 * Every constructor parameter defaults to null, so Kotlin also generates a no-argument
 * constructor. An entry can then be built empty and filled through its mutable properties.
 */
@Keep
class HourlyWeather(
    @Expose
    @SerializedName("dt")
    var dt: Long? = null,

    @Expose
    @SerializedName("temp")
    var temp: Double? = null,

    @Expose
    @SerializedName("feels_like")
    var feelsLike: Double? = null,

    @Expose
    @SerializedName("pressure")
    var pressure: Int? = null,

    @Expose
    @SerializedName("humidity")
    var humidity: Int? = null,

    @Expose
    @SerializedName("dew_point")
    var dewPoint: Double? = null,

    @Expose
    @SerializedName("uvi")
    var uvi: Double? = null,

    @Expose
    @SerializedName("clouds")
    var clouds: Int? = null,

    @Expose
    @SerializedName("visibility")
    var visibility: Int? = null,

    @Expose
    @SerializedName("wind_speed")
    var windSpeed: Double? = null,

    @Expose
    @SerializedName("wind_deg")
    var windDeg: Int? = null,

    @Expose
    @SerializedName("wind_gust")
    var windGust: Double? = null,

    @Expose
    @SerializedName("weather")
    var weather: List<WeatherCondition>? = null,

    @Expose
    @SerializedName("pop")
    var pop: Double? = null,

    @Expose
    @SerializedName("rain")
    var rain: Rain? = null
)
