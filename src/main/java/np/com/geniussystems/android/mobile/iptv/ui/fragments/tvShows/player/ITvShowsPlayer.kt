/*
 * Callbacks a player screen implements to receive either a resolved stream response or an error
 * code with its message.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.player

import np.com.geniussystems.library.client_sdk_android.model.tvshows.player.ZenoxResponse

interface ITvShowsPlayer {
    fun onStreamResolved(response: ZenoxResponse)
    fun onPlaybackError(code: Int, message: String)
}
