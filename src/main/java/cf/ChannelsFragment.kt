/*
 * Shows live playback statistics for an ExoPlayer in a text view and two charts, all driven by a
 * PlaybackStatsPresenter. onCreateView builds and starts the presenter, while onPause, onDestroy
 * and release stop and drop it. onResume builds a fresh one from the kept binding when none is
 * held, reading the player's current tracks again.
 */
package cf

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTrackNameProvider
import app.stats.PlaybackStatsPresenter
import df.DebugStatsBinding

/**
 * The player comes in through the constructor rather than arguments, so the lint rule asking for a
 * no-argument constructor is suppressed. One the system recreates has no player and shows nothing.
 */
@SuppressLint("ValidFragment")
class ChannelsFragment(private val player: ExoPlayer? = null) : Fragment() {

    /**
     * Null whenever paused, destroyed or released; non-null means a started presenter that this
     * fragment must release.
     */
    private var controller: PlaybackStatsPresenter? = null

    private var binding: DebugStatsBinding? = null

    /**
     * Callers can stop updates early; onResume starts a new presenter if the view still exists.
     */
    fun release() {
        controller?.release()
        controller = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Without a player no view is inflated, so binding stays null and onResume builds nothing.
        val player = player ?: return null
        val views = DebugStatsBinding.inflate(inflater, container, false)
        binding = views
        val tracks = player.currentTracks
        val formatter = DefaultTrackNameProvider(requireActivity().resources)
        controller = PlaybackStatsPresenter(
            activity!!,
            player,
            views.tvDebug,
            views.playerStatsNwChart,
            views.playerStatsHealthChart,
            formatter,
            tracks
        )
        controller?.start()
        return views.root
    }

    override fun onDestroy() {
        super.onDestroy()
        controller?.release()
        controller = null
    }

    override fun onPause() {
        super.onPause()
        controller?.release()
        controller = null
    }

    override fun onResume() {
        super.onResume()
        val views = binding ?: return
        val player = player ?: return
        // onCreateView already started one on first display, so this skips a duplicate; after
        // onPause it rebuilds.
        if (controller == null) {
            controller = PlaybackStatsPresenter(
                requireActivity(),
                player,
                views.tvDebug,
                views.playerStatsNwChart,
                views.playerStatsHealthChart,
                DefaultTrackNameProvider(requireActivity().resources),
                player.currentTracks
            )
            controller?.start()
        }
    }

    companion object Factory {
        fun create(player: ExoPlayer) =
            ChannelsFragment(player = player)
    }
}
