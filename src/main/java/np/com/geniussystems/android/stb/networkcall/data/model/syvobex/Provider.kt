/*
 * Pairs a provider's numeric id and name with its logo.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

@Keep
data class Provider(
    val id: Int,
    val name: String,
    val logo: Logo
)
