/*
 * Holds a mobile number that Gson maps from the JSON key "mobile".
 */
package app.ncell

import com.google.gson.annotations.SerializedName

data class MobileNumber(
    @SerializedName("mobile") val mobile: Long
) {
    override fun toString(): String {
        return "NcellMobile(mobile=$mobile)"
    }
}
