/*
 * Holds one set-top box record with snake_case property names, nesting its hotspot statistics and
 * SSID details.
 */
package np.com.geniussystems.library.client_sdk_android.model.hotspot

import androidx.annotation.Keep

/**
 * Only the two labels are mutable and nullable, defaulting to empty strings; everything else is
 * fixed at construction.
 */
@Keep
data class Stb (
    val batch_no: Int,
    val created_at: String,
    val hotspot_stat: HotspotStat,
    val id: Int,
    val mac: String,
    val model: Int,
    val os_version: String,
    val owner: Int,
    val serial: String,
    val ssid_details: SsidDetails,
    val status: String,
    val updated_at: String,
    val vendor: Int,
    val web_user: String,
    var stb_label: String? = "",
    var custom_label: String? ="",
)
