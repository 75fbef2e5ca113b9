/*
 * Maps one service duration entry within a package for sale from snake_case JSON, referring to
 * service, base service and package config by integer ids.
 */
package np.com.geniussystems.library.client_sdk_android.model.buy

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable like PackageForSaleModel, whose servicesDuration list holds these entries.
 */
@Keep
data class ServicesDurationModel(
    var id:Int,
    @SerializedName("service_id")
    var serviceId:Int,
    @SerializedName("duration")
    var duration:String,
    @SerializedName("base_service")
    var baseService:Int,
    @SerializedName("package_config_id")
    var packageConfigId:Int,
    @SerializedName("name")
    var name:String,
    @SerializedName("slug")
    var slug:String
):Serializable{
}
