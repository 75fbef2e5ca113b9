package np.com.androidtv.ui.livetv.player

import np.com.androidtv.ui.livetv.LiveTV
import np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel.NimbleError

/**
 * Reports a playback error of the current channel to the hosting [LiveTV] activity.
 *
 * @receiver [LiveTVPlayer]
 * @param error the playback error, or null if there is none
 */
internal fun LiveTVPlayer.showPlaybackError(error: NimbleError?) {
    if (error != null) {
        // Set before the channel check, so the reload flag stays set even with no current channel.
        pendingReload = true

        val channel = currentChannel ?: return

        (activity as LiveTV).playerPlaybackError(channel)
    }
}
