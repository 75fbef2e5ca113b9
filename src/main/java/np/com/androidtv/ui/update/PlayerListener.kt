/*
 * Callbacks a player host uses to report ExoPlayer attach, release and loading.
 */
package np.com.androidtv.ui.update

import androidx.media3.exoplayer.ExoPlayer

interface PlayerListener {
    fun onPlayerAttached(player: ExoPlayer)
    fun onPlayerReleased()
    fun setLoading(isLoading: Boolean)
}
