/*
 * Wraps one language string; Episode holds a list of these.
 */
package np.com.geniussystems.android.stb.networkcall.data.model.syvobex

import androidx.annotation.Keep

@Keep
data class LanguageX(
    val language: String
)
