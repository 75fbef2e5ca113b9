/*
 * Immutable record linking a service and package configuration to a duration; snake_case JSON keys
 * map through @SerializedName, others match by name.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.package_list

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServicesDuration(
    @SerializedName("base_service")
    val baseService: Int,
    val duration: Int,
    val id: Int,
    val name: String,
    @SerializedName("package_config_id")
    val packageConfigId: Int,
    @SerializedName("service_id")
    val serviceId: Int,
    val slug: String
)
