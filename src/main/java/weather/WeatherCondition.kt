package weather

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One weather condition of a reading: its group ([type], e.g. "Rain"), text and icon code. */
@Keep
data class WeatherCondition(
    @Expose
    @SerializedName("id")
    var id: Int = 0,

    @Expose
    @SerializedName("main")
    var type: String = "",

    @Expose
    @SerializedName("description")
    var description: String = "",

    @Expose
    @SerializedName("icon")
    var icon: String = ""
)
