/*
 * Holds the same two string fields as LatLang, but as a plain class, so it has no data-class
 * equality or copy.
 */
package np.com.geniussystems.weather.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class LatLong(

   @SerializedName("latitude")
   @Expose
   val latitude: String,
   @SerializedName("longitude")
   @Expose
   val longitude: String,
)
