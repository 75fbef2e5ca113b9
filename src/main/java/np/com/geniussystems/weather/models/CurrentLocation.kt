/*
 * Pairs a LocationEntity under JSON key "current" with an id defaulting to 0.
 */
package np.com.geniussystems.weather.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CurrentLocation(
    @Expose
    @SerializedName("_id")
    val _id: Int = CURRENT,

    @Expose
    @SerializedName("current")
    val location: LocationEntity
) {
    /**
     * The defaulted _id comes before location, so this constructor lets callers pass only a
     * location.
     */
    constructor(location: LocationEntity) : this(CURRENT, location)

    companion object {
        private const val CURRENT = 0
    }
}
