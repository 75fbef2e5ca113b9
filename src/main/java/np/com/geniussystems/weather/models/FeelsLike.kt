/*
 * Groups four nullable feels-like readings keyed morn, day, eve and night, nested in DailyWeather
 * under "feels_like"; absent keys stay null.
 */
package np.com.geniussystems.weather.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class FeelsLike {

    @Expose
    @SerializedName("day")
    var day: Double? = null

    @Expose
    @SerializedName("eve")
    var eve: Double? = null

    @Expose
    @SerializedName("morn")
    var morn: Double? = null

    @Expose
    @SerializedName("night")
    var night: Double? = null

}
