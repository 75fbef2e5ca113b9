/*
 * Holds a subscriber group's id and name, read by Gson under matching JSON keys.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.subscriber

import androidx.annotation.Keep

@Keep
data class SubscriberGroup(
    val id: Int,
    val name: String
)
