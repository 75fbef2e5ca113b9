/*
 * Provider record with a numeric id, a name and a nested Logo.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.wishlist

import androidx.annotation.Keep

@Keep
data class Provider(
    val id: Int,
    val logo: Logo,
    val name: String
)
