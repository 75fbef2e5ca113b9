/*
 * Gson model for one link inside a showcase item; each property is read from the snake_case JSON
 * key in its SerializedName.
 */
package np.com.geniussystems.android.stb.tvshows.network.model.showcase

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable so a ShowCase holding Links can be Java-serialized as a whole.
 */
data class Link (

    @SerializedName("banner_id")
    val bannerId: Int,
    @SerializedName("href")
    val href: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("label")
    val label: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("target")
    val target: String
)  : Serializable
