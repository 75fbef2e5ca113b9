/*
 * Holds optional name, username and address details; every field defaults to null, so a partly
 * filled object can still be built.
 */
package np.com.geniussystems.library.client_sdk_android.model.hoteldetail

import androidx.annotation.Keep

@Keep
data class HotelDetailResponse(
    val name: String? = null,
    val username: String? = null,
    val address: String? = null,
    val city: String? = null,
    val district: String? = null
)
