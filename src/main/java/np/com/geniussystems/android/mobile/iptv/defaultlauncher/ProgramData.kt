/*
 * Describes one channel or program entry read from JSON by Gson, where each annotated property
 * maps to the snake_case key given in @SerializedName and uid is matched by its own name.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@Keep
data class ProgramData(
    val uid: String,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("number")
    val number: Int? = null,
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("pid")
    val pid: String? = null,
    @SerializedName("service")
    val service: Int? = null,
    @SerializedName("options")
    val options: String? = null,
    @SerializedName("created_at")
    val createdAt: Date? = null,
    @SerializedName("updated_at")
    val updatedAt: Date? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("content_provider")
    val contentProvider: String? = null,
    @SerializedName("action_view") val actionView: String? = "",
    @SerializedName("package_name") val packageName: String? = "",
    @SerializedName("interaction_count") val interactionCount: Long? = 0,
    @SerializedName("duration_millis") val durationMillis: Int? = 0,
    @SerializedName("preview_video_uri") val previewVideoUri: String? = "",
    @SerializedName("title_logo") val titleLogo: String? = null,
    @SerializedName("description") val description: String? = "",
    @SerializedName("rating") val rating: String? = "",
    @SerializedName("genre") val genre: String? = "",
) : Serializable
