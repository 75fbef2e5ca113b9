package np.com.geniussystems.weather.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The underscore is needed because a Kotlin identifier cannot start with a digit.
 */
@Keep
class Rain {

    // Accessors are named after the "1h" JSON key
    @Expose
    @SerializedName("1h")
    @get:JvmName("get1h")
    @set:JvmName("set1h")
    var _1h: Double? = null

}
