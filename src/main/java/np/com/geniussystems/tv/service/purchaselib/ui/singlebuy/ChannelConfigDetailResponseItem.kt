/*
 * Serializable value holding one channel configuration's price, value and unit, with its own id
 * and timestamp strings; @Keep preserves it under code shrinking.
 */
package np.com.geniussystems.tv.service.purchaselib.ui.singlebuy

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class ChannelConfigDetailResponseItem(
    val channel_id: Int,
    val created_at: String,
    val id: Int,
    val price: Double,
    val unit: String,
    val updated_at: String,
    val value: Int
) : Serializable
