/*
 * Describes one place by id, name_en and name_np, coordinates, type and a district id;
 * CurrentLocation wraps it.
 */
package np.com.geniussystems.weather.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are Strings, so callers must parse them before any numeric use. ward is
 * the only nullable, mutable field and defaults to null.
 */
@Keep
data class LocationEntity(
    @Expose
    @SerializedName("id")
    val id: Int,

    @Expose
    @SerializedName("name_en")
    val name_en: String,

    @Expose
    @SerializedName("name_np")
    val name_np: String,

    @Expose
    @SerializedName("latitude")
    val latitude: String,

    @Expose
    @SerializedName("longitude")
    val longitude: String,

    @Expose
    @SerializedName("type")
    val type: String,

    @Expose
    @SerializedName("ward")
    var ward: String? = null,

    @Expose
    @SerializedName("district_id")
    val district_id: Int
)
