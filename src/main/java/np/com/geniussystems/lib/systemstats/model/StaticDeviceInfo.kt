/*
 * Holds one snapshot of a device's fixed properties (build details, hardware identifiers, network
 * addresses, memory totals, location and app version) as a single mutable record. Gson uses the
 * SerializedName annotations to read and write each property under a snake_case JSON key.
 * Implementing Serializable lets the same object also go through Java serialization, for example
 * inside an Intent or Bundle.
 */
package np.com.geniussystems.lib.systemstats.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Keep stops R8 or ProGuard from removing or renaming the class, which matters because Gson finds
 * fields by reflection. Some JSON keys differ from the property names: "fingerprint" fills
 * fingerPrint, and "latitude" and "longitude" fill lat and lng. Defaulted parameters come before
 * required ones such as buildId, so callers who leave out buildVersionSdk must pass the later ones
 * by name. Omitted optional fields start as null, and the three memory totals start at 0f.
 */
@Keep
data class StaticDeviceInfo(
    @SerializedName("build_version_code_name")
    var buildVersionCodename: String,
    @SerializedName("build_version_incremental")
    var buildVersionIncremental: String,
    @SerializedName("build_version_sdk")
    var buildVersionSdk: Int = 0,
    @SerializedName("build_id")
    var buildId: String,
    @SerializedName("manufacture")
    var manufacture: String,
    @SerializedName("model")
    var model: String,
    @SerializedName("os_code_name")
    var osCodeName: String,
    @SerializedName("os_version")
    var osVersion: String,
    @SerializedName("radio_hardware_version")
    var radioHardwareVersion: String,
    @SerializedName("product")
    var product: String,
    @SerializedName("device")
    var device: String,
    @SerializedName("board")
    var board: String,
    @SerializedName("hardware")
    var hardware: String,
    @SerializedName("bootloader")
    var bootloader: String,
    @SerializedName("fingerprint")
    var fingerPrint: String,
    @SerializedName("is_device_rooted")
    var isDeviceRooted: Boolean,
    @SerializedName("build_brand")
    var buildBrand: String,
    @SerializedName("build_host")
    var buildHost: String,
    @SerializedName("build_tags")
    var buildTags: String,
    @SerializedName("build_time")
    var buildTime: Long = 0L,
    @SerializedName("build_user")
    var buildUser: String,
    @SerializedName("build_version_release")
    var buildVersionRelease: String,
    @SerializedName("build_version")
    var buildVersion: String,
    @SerializedName("private_ip")
    var privateIP: String? = null,
    @SerializedName("serial")
    var serial: String? = null,
    @SerializedName("mac")
    var mac: String? = null,
    @SerializedName("csn")
    var csn: String? = null,
    @SerializedName("language")
    var language:String? = null,
    @SerializedName("kernel_version")
    var kernelVersion:String? = null,
    @SerializedName("wifi_frequency")
    var wifiFrequency:Int? = null,
    @SerializedName("mac_ethernet")
    var macEthernet:String? = null,
    @SerializedName("mac_wifi")
    var macWifi:String? = null,
    @SerializedName("ssid")
    var ssid:String? = null,
    @SerializedName("security_patch_level")
    var securityPatchLevel:String? = null,
    @SerializedName("sleep_timeout")
    var sleepTimeout:Int? = null,
    @SerializedName("total_ram")
    var totalRam:Float = 0f,
    @SerializedName("total_internal_memory")
    var totalInternalMemory:Float = 0f,
    @SerializedName("total_external_memory")
    var totalExternalMemory:Float = 0f,
    @SerializedName("latitude")
    var lat:String? = null,
    @SerializedName("longitude")
    var lng:String? = null,
    @SerializedName("district")
    var district:String? = null,
    @SerializedName("platform")
    var platform: String,
    @SerializedName("app_version")
    var appVersion:String
) : Serializable
