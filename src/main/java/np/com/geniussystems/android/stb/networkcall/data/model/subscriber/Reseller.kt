/*
 * Reseller record with id, name and username, all declared non-null.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.subscriber

import androidx.annotation.Keep

@Keep
data class Reseller(
    val id: Int,

    val name: String,

    val username: String
)
