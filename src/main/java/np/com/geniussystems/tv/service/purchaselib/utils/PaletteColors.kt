/*
 * Mutable holder for four Int values, each zero by default; @Keep exempts it from shrinking.
 */
package np.com.geniussystems.tv.service.purchaselib.utils

import androidx.annotation.Keep

@Keep
data class PaletteColors(var toolbarBackgroundColor: Int = 0, var textColor: Int = 0, var titleColor: Int = 0, var statusBarColor: Int = 0)
