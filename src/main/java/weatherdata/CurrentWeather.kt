package weatherdata

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import weather.WeatherCondition

/** The weather now at a location; temperatures are in Kelvin. */
@Keep
data class CurrentWeather(
    @Expose @SerializedName("dt") var dt: Long = 0,
    @Expose @SerializedName("sunrise") var sunrise: Long = 0,
    @Expose @SerializedName("sunset") var sunset: Long = 0,
    @Expose @SerializedName("temp") var temp: Double = 0.0,
    @Expose @SerializedName("feels_like") var feelsLike: Double = 0.0,
    @Expose @SerializedName("pressure") var pressure: Int = 0,
    @Expose @SerializedName("humidity") var humidity: Int = 0,
    @Expose @SerializedName("dew_point") var dewPoint: Double = 0.0,
    @Expose @SerializedName("uvi") var uvi: Double = 0.0,
    @Expose @SerializedName("clouds") var clouds: Int = 0,
    @Expose @SerializedName("visibility") var visibility: Int = 0,
    @Expose @SerializedName("wind_speed") var windSpeed: Double = 0.0,
    @Expose @SerializedName("wind_deg") var windDeg: Int = 0,
    @Expose @SerializedName("wind_gust") var windGust: Double? = null,
    @Expose @SerializedName("weather") var conditions: List<WeatherCondition> = emptyList()
)
