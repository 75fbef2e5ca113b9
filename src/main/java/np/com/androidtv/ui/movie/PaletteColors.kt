/*
 * Holds four integer colors for the toolbar background, text, title and status bar, each
 * defaulting to 0.
 */
package np.com.androidtv.ui.movie

import androidx.annotation.Keep

@Keep
data class PaletteColors(
    var toolbarBackgroundColor: Int = 0,
    var textColor: Int = 0,
    var titleColor: Int = 0,
    var statusBarColor: Int = 0
)
