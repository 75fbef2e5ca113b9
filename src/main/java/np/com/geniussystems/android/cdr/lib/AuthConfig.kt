/*
 * Immutable pair of a base URL and a token; @Keep stops code shrinking from removing or renaming
 * it.
 */
package np.com.geniussystems.android.cdr.lib

import androidx.annotation.Keep

@Keep
data class AuthConfig(
    val baseURL: String,
    val token: String
)
