/*
 * Describes an available update as Gson-mapped fields, and every field except version may be null.
 */
package np.com.geniussystems.lib.systemstats.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * version defaults to an empty string when the constructor call leaves it out.
 */
@Keep
data class UpdateDetails(
    @SerializedName("message") var message: String?,
    @SerializedName("url") var url: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("size") var fileSize: Long?,
    @SerializedName("version") var version: String = ""
) : Serializable
