package np.com.androidtv.ui.livetv.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import np.com.androidtv.ui.livetv.LiveTV
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel

/**
 * The Live TV player: plays the live stream of one channel full screen, with an ad container over
 * the video. A playback error is handed to the LiveTV activity, and the channel is reloaded when
 * it is played again.
 */
class LiveTVPlayer : Fragment(), Player.Listener {
    var currentChannel: ChannelModel? = null
        private set
    var pendingReload = false
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null
    private var adContainer: FrameLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val video = PlayerView(inflater.context)
        video.useController = false
        root.addView(video, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val ads = FrameLayout(inflater.context)
        root.addView(ads, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        playerView = video
        adContainer = ads
        return root
    }

    /** Plays the channel's live stream; the same channel is only restarted after an error. */
    fun playChannel(channel: ChannelModel) {
        val url = if (channel.isChannelUrlListEmpty) null else channel.liveStreamUrl
        if (url.isNullOrEmpty()) {
            currentChannel = channel
            (activity as LiveTV).playerPlaybackError(channel)
            return
        }
        if (channel.id == currentChannel?.id && !pendingReload && player != null) return
        currentChannel = channel
        pendingReload = false
        playUrl(url)
    }

    /** Plays a stream of the current channel (the live stream, or a catch-up file). */
    fun playUrl(url: String) {
        val exoPlayer = player ?: ExoPlayer.Builder(requireContext()).build().also {
            it.addListener(this)
            player = it
            playerView?.player = it
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    override fun onPlayerError(error: PlaybackException) {
        pendingReload = true
        val channel = currentChannel ?: return
        (activity as? LiveTV)?.playerPlaybackError(channel)
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onDestroyView() {
        playerView?.player = null
        player?.release()
        player = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getAdContainer(player: LiveTVPlayer): ViewGroup? = player.adContainer
    }
}
