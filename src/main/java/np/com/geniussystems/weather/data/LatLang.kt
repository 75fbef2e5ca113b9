/*
 * A latitude and longitude pair kept as strings, read and written by Gson under the same JSON
 * keys.
 */
package np.com.geniussystems.weather.data

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class LatLang(

   @SerializedName("latitude")
   @Expose
   val latitude : String,
   @SerializedName("longitude")
   @Expose
   val longitude : String,
)
