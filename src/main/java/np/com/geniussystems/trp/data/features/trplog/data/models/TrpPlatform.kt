/*
 * Describes the platform and app. Gson writes the annotated fields under snake_case keys and
 * writes platform under its own name.
 */
package np.com.geniussystems.trp.data.features.trplog.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TrpPlatform(
    @SerializedName( "platform_id")
    val platformId: Int?,
    val platform: String?,
    @SerializedName( "platform_version")
    val platformVersion: String?,
    @SerializedName( "platform_uid")
    val platformUid: String?,
    @SerializedName( "app_name")
    val appName: String?
): Serializable
