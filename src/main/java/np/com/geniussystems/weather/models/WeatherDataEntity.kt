/*
 * Holds the weather response for one location: an id, two name fields, coordinates, timezone and
 * offset, an optional country, the current conditions, and hourly and daily lists, each read from
 * the JSON key given in its SerializedName.
 */
package np.com.geniussystems.weather.models

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import weatherdata.CurrentWeather

@Keep
data class WeatherDataEntity(
    @Expose
    @SerializedName("id")
    var id: Long = 0,

    @Expose
    @SerializedName("name_en")
    var name_en: String = "",

    @Expose
    @SerializedName("name_np")
    var name_np: String = "",

    @Expose
    @SerializedName("lat")
    val lat: Double,

    @Expose
    @SerializedName("lon")
    val lon: Double,

    @Expose
    @SerializedName("timezone")
    val timezone: String,

    @Expose
    @SerializedName("timezone_offset")
    val timezone_offset: Int,

    @Expose
    @SerializedName("country")
    val country: String?,

    @Expose
    @SerializedName("current")
    val current: CurrentWeather,

    @Expose
    @SerializedName("hourly")
    var hourly: List<HourlyWeather>,

    @Expose
    @SerializedName("daily")
    var daily: List<DailyWeather>,

    )
