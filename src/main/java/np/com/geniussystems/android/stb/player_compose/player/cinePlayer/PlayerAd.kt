/*
 * Holds an ad URL and a video flag; @Keep stops code shrinking from removing or renaming it.
 */
package np.com.geniussystems.android.stb.player_compose.player.cinePlayer

import androidx.annotation.Keep

@Keep
data class PlayerAd(val adUrl: String, val isVideo: Boolean)
