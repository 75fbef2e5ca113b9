/*
 * Pairs a title with a no-argument callback to invoke for it.
 */
package np.com.geniussystems.stb.account.model

import androidx.annotation.Keep

@Keep
data class ErrorAction(
    val title: String,
    val task: () -> Unit,
)
