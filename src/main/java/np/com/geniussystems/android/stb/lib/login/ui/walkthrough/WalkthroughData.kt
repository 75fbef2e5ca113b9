/*
 * Holds one walkthrough page's title, description and button labels; each field defaults to an
 * empty string but may be null.
 */
package np.com.geniussystems.android.stb.lib.login.ui.walkthrough

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WalkthroughData(
    val title: String? = "",
    val description: String? = "",
    val nextButton: String? = "",
    val previousButton: String? = "",
) : Serializable
