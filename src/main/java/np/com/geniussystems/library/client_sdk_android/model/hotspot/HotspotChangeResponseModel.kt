/*
 * Holds one non-null message string that var lets callers reassign later.
 */
package np.com.geniussystems.library.client_sdk_android.model.hotspot

import androidx.annotation.Keep

@Keep
data class HotspotChangeResponseModel(
    var message: String,
)
