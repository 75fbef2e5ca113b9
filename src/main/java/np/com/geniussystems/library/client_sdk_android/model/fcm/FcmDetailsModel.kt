/*
 * Bundles device, app version, address, time zone, install and upgrade dates, and token strings
 * into one serializable record. Every field is a required non-null String, so callers must supply
 * all ten. Equality, hashing and the text form are written by hand over all ten fields in
 * declaration order.
 */
package np.com.geniussystems.library.client_sdk_android.model.fcm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class FcmDetailsModel(
    @SerializedName("device_id")
    var deviceId: String,
    @SerializedName("device_type")
    var deviceType: String,
    var version: String,
    var ipAddress: String,
    var appvcode: String,
    var appvname: String,
    var token: String,
    var tz: String,

    var installedDate: String,
    var upgradedDate: String,

) : Serializable {


override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FcmDetailsModel) return false
    if (deviceId != other.deviceId) return false
    if (deviceType != other.deviceType) return false
    if (version != other.version) return false
    if (ipAddress != other.ipAddress) return false
    if (appvcode != other.appvcode) return false
    if (appvname != other.appvname) return false
    if (token != other.token) return false
    if (tz != other.tz) return false
    if (installedDate != other.installedDate) return false
    if (upgradedDate != other.upgradedDate) return false
    return true
}
override fun hashCode(): Int {
    // No null checks are needed, since every field is non-null. Each step multiplies the running
    // value by 31 before adding the next field's hash, so the order of the fields changes the
    // result.
    var result = deviceId.hashCode()
    result = 31 * result + deviceType.hashCode()
    result = 31 * result + version.hashCode()
    result = 31 * result + ipAddress.hashCode()
    result = 31 * result + appvcode.hashCode()
    result = 31 * result + appvname.hashCode()
    result = 31 * result + token.hashCode()
    result = 31 * result + tz.hashCode()
    result = 31 * result + installedDate.hashCode()
    result = 31 * result + upgradedDate.hashCode()
    return result
}
override fun toString(): String {
    return "FcmDetailsModel(deviceId=$deviceId, deviceType=$deviceType, version=$version, ipAddress=$ipAddress, appvcode=$appvcode, appvname=$appvname, token=$token, tz=$tz, installedDate=$installedDate, upgradedDate=$upgradedDate)"
}
}
