/*
 * Wraps one bitmap that may be null, so an entry can carry no image.
 */
package np.com.geniussystems.android.stb.player_compose.player.model

import android.graphics.Bitmap

import androidx.annotation.Keep

@Keep
data class FilmStripBitmapImage(
    val imageBitmap: Bitmap?
)
