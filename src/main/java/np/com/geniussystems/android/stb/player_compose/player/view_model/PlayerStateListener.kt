/*
 * Copies player events into VideoPlayerViewModel state: item transitions set the loading flag and
 * can seek to a saved watch position; playback state changes drive ready, error, screen and
 * episode-index state and pause or resume the TRP client; errors switch the screen to Error and
 * pass the exception to the model; track changes refresh audio settings. Only the model, the
 * autoPlay flag and the title are held.
 */
package np.com.geniussystems.android.stb.player_compose.player.view_model

import U0.E_2
import U0.x_2
import U0.O_2
import androidx.media3.common.PlaybackException
import app.analytics.Analytics
import np.com.geniussystems.android.stb.player_compose.player.config.MediaMetadataConfig
import unnamed.VideoPlayerScreenUiState

class PlayerStateListener(private val model: VideoPlayerViewModel, private val autoPlay: Boolean, private val title: String) : E_2.d_2 {

    override fun onMediaItemTransition(mediaItem: x_2?, reason: Int) {
        when (model.player?.F()) {
            0 -> {
                // Loading shows only when autoPlay is on.
                model.loadingState.value = autoPlay
            }
            1 -> {
                model.loadingState.value = false
                // resume from the saved position when the main content item starts
                if(mediaItem?.b?.a.toString() == model.url) {
                    // A watchDuration of zero or less means nothing to resume, so no seek happens.
                    MediaMetadataConfig.watchDuration.takeIf { it > 0 }?.let {
                        model.player?.A(it)
                    }
                }
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // ready
            3 -> {
                Analytics.instance.trpClient?.onResume()
                model.errorState.value = false
                model.screenUiState.value = VideoPlayerScreenUiState.Done(title)
                model.adsLoader = model.trackSelector?.o()
                model.readyState.value = false
                // When o() yields null, selectionOverride keeps its previous value rather than
                // being cleared.
                if (model.adsLoader != null) {
                    model.selectionOverride = model.adsLoader?.f(2)
                }
                model.episodeIndexState.value = playbackState
            }
            // idle
            1 -> {
                model.readyState.value = false
                model.episodeIndexState.value = playbackState
            }
            // buffering
            2 -> {
                Analytics.instance.trpClient?.onPause()
                // readyState is true only while buffering; the ready and idle states both reset
                // it.
                model.readyState.value = true
                model.episodeIndexState.value = playbackState
            }
            // ended
            4 -> {
                model.episodeIndexState.value = playbackState
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        model.showEpisodes.value = false
        model.screenUiState.value = VideoPlayerScreenUiState.Error
        model.onPlaybackError(error)
    }

    override fun onTracksChanged(tracks: O_2) {
        super.onTracksChanged(tracks)
        model.refreshAudioSettingsOf()
    }

}
