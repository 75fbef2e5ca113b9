/*
 * Gson model for one service: a name and its base URL, read from the JSON key baseURL.
 */
package np.com.geniussystems.batabaran.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ServicesItem(

        @SerializedName("baseURL")
        val baseUrl: String? = null,
        @SerializedName("name")
        val name: String? = null) {
}
