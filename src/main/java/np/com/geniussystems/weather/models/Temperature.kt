/*
 * Holds the nested "temp" object of DailyWeather: min and max plus readings for four times of day.
 * Each field is nullable, so a missing key yields null.
 */
package np.com.geniussystems.weather.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class Temperature {

    @Expose
    @SerializedName("day")
    var day: Double? = null

    @Expose
    @SerializedName("eve")
    var eve: Double? = null

    @Expose
    @SerializedName("max")
    var max: Double? = null

    @Expose
    @SerializedName("min")
    var min: Double? = null

    @Expose
    @SerializedName("morn")
    var morn: Double? = null

    @Expose
    @SerializedName("night")
    var night: Double? = null

}
