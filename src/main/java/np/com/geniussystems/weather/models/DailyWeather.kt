/*
 * Holds one day of forecast data decoded by Gson from JSON, with every field nullable so a missing
 * key leaves null instead of failing. Temperatures and feels-like values are nested objects,
 * Temperature and FeelsLike, split by time of day.
 */
package np.com.geniussystems.weather.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import weather.WeatherCondition

@Keep
class DailyWeather {

    @Expose
    @SerializedName("clouds")
    var clouds: Int? = null

    @Expose
    @SerializedName("dew_point")
    var dewPoint: Double? = null

    /**
     * dt, sunrise and sunset are Long, but moonrise and moonset are Int, so a value for those two
     * must fit the Int range.
     */
    @Expose
    @SerializedName("dt")
    var dt: Long? = null

    @Expose
    @SerializedName("feels_like")
    var feelsLike: FeelsLike? = null

    @Expose
    @SerializedName("humidity")
    var humidity: Int? = null

    @Expose
    @SerializedName("moon_phase")
    var moonPhase: Double? = null

    @Expose
    @SerializedName("moonrise")
    var moonrise: Int? = null

    @Expose
    @SerializedName("moonset")
    var moonset: Int? = null

    @Expose
    @SerializedName("pop")
    var pop: Double? = null

    @Expose
    @SerializedName("pressure")
    var pressure: Int? = null

    @Expose
    @SerializedName("rain")
    var rain: Double? = null

    @Expose
    @SerializedName("sunrise")
    var sunrise: Long? = null

    @Expose
    @SerializedName("sunset")
    var sunset: Long? = null

    @Expose
    @SerializedName("temp")
    var temp: Temperature? = null

    @Expose
    @SerializedName("uvi")
    var uvi: Double? = null

    /**
     * May be null or empty, so readers must check both before taking an element.
     */
    @Expose
    @SerializedName("weather")
    var weather: List<WeatherCondition>? = null

    @Expose
    @SerializedName("wind_deg")
    var windDeg: Int? = null

    @Expose
    @SerializedName("wind_gust")
    var windGust: Double? = null

    @Expose
    @SerializedName("wind_speed")
    var windSpeed: Double? = null
}
