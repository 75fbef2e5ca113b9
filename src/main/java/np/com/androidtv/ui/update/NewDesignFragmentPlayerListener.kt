package np.com.androidtv.ui.update

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

/**
 * Player listener for [NewDesignFragment].
 * Handles player lifecycle, muting, and UI updates when a video starts or finishes.
 */
internal class NewDesignFragmentPlayerListener(private val fragment: NewDesignFragment) : PlayerListener {

    /**
     * Hands control back to the banner when no playback is active.
     */
    private fun handleRetry() {
        if (fragment.playbackState == 0) {
            fragment.binding?.let { binding ->
                HomeBannerPresenter.startAutoCycle(binding, 2)
            }
        }
    }

    override fun onPlayerAttached(player: ExoPlayer) {
        // requireContext() throws when the fragment is not attached, so return before reaching it.
        if (!fragment.isAdded) return
        // A successful attach restores the full retry budget for setLoading.
        fragment.retryCount = 0
        // Mute logic
        if (PrefsHelper.getPlayerVolumeState(fragment.requireContext()) == "mute") {
            // The stored mute preference is applied on every attach, including players rebuilt by
            // setLoading.
            fragment.streamPlayer?.getPlayer()?.setVolume(0f)
            fragment.runSetMuteState(true)
        } else {
            fragment.streamPlayer?.getPlayer()?.setVolume(fragment.currentVolume)
            fragment.runSetMuteState(false)
        }
        fragment.binding?.let {
            if (it.player.visibility != View.VISIBLE) {
                it.player.visibility = View.VISIBLE
            }
        }
        fragment.binding?.player?.player = player
    }

    override fun onPlayerReleased() {
        // Only state 0 may hand control back to the banner; every other state loops the current
        // video.
        if (fragment.playbackState == 0) {
            fragment.binding?.let { binding ->
                // Reset the top frame color
                binding.secondFrame.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.home_frame_background))
                // Cycling resumes only when neither the mute nor the watch button is both visible
                // and focused.
                if ((binding.homeContentDetail.secondButton.visibility != View.VISIBLE || !binding.homeContentDetail.secondButton.hasFocus()) &&
                    (binding.homeContentDetail.firstButton.visibility != View.VISIBLE || !binding.homeContentDetail.firstButton.hasFocus())
                ) {
                    HomeBannerPresenter.startAutoCycle(binding, 2)
                } else {
                    // A focused mute or watch button keeps the video looping
                    fragment.streamPlayer?.getPlayer()?.seekTo(0)
                    fragment.streamPlayer?.getPlayer()?.setPlayWhenReady(true)
                }
            }
        } else {
            // Restart playback from the beginning
            fragment.streamPlayer?.getPlayer()?.seekTo(0)
            fragment.streamPlayer?.getPlayer()?.setPlayWhenReady(true)
        }
    }

    override fun setLoading(isLoading: Boolean) {
        // The counter is bumped before the coroutine starts, so errors arriving close together
        // still respect the cap.
        if (isLoading && fragment.retryCount < fragment.DEFAULT_COLUMN_COUNT) {
            fragment.retryCount++
            fragment.lifecycleScope.launch {
                // Retry with the banner at the current position
                val newBannerUrl = fragment.adsModels?.getOrNull(fragment.bannerPosition)?.imageUrl?.toString()
                // With no URL at bannerPosition or no active video, control returns to the banner
                // cycle.
                if (newBannerUrl != null && fragment.hasActiveVideo()) {
                    // Detach player from the view
                    fragment.binding?.player?.player = null
                    // Recreate player in case of error
                    fragment.streamPlayer?.recreatePlayer()
                    // Attach the new player to the view
                    fragment.streamPlayer?.getPlayer()?.let { player -> fragment.binding?.player?.player = player }
                    delay(200L) // Stabilization
                    fragment.streamPlayer?.play(newBannerUrl)
                } else {
                    handleRetry()
                }
            }
        } else {
            // Reaching the cap zeroes the counter, so a later error gets a fresh set of retries.
            if (fragment.retryCount >= fragment.DEFAULT_COLUMN_COUNT) {
                fragment.retryCount = 0
            }
            handleRetry()
        }
    }
}
