/*
 * Adds extra leanback playback row actions to a transport glue: rewind goes before the base
 * class's primary actions, and fast-forward and picture-in-picture go after them. Clicks on the
 * eight actions held in fields go to handleCustomAction. Other clicks report play or pause to an
 * optional PlaybackCallback and then reach the base class. Fast-forward and rewind presses build
 * up one pending seek position, which a delayed runnable commits. Every key the host intercepts
 * restarts a timer that hides the controls overlay. All handlers use the main looper and are
 * cleared on detach.
 */
package ads.player

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.PlaybackControlsRow
import androidx.core.content.ContextCompat
import androidx.leanback.media.PlaybackGlueHost
import androidx.leanback.media.PlayerAdapter
import glue.TransportGlue
import np.com.geniussystems.android.mobile.iptv.R

class PlaybackControlsGlue<T : PlayerAdapter>(
    context: Activity,
    impl: T
) : TransportGlue<T>(context, impl, false) {

    /**
     * Same object that is passed to the base constructor, kept here so getHostImpl can return it
     * typed as T.
     */
    private val hostImpl: T = impl

    /**
     * Null until setPlaybackCallback is called; every use goes through ?., so with no callback
     * those clicks only reach the remaining handling.
     */
    private var playbackCallback: PlaybackCallback? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private val thumbsAction = PlaybackControlsRow.ThumbsUpAction(context)
    /**
     * Holds a ClosedCaptioningAction; clicking it calls skipPrevious on the callback, and
     * removeSkipActions takes it out of the primary row.
     */
    private val skipPreviousAction = PlaybackControlsRow.ClosedCaptioningAction(context)

    /**
     * Zero means no seek is pending: the next fast-forward or rewind press starts from the current
     * position instead of adding to this value.
     */
    private var pendingSeekPosition = 0L
    /**
     * Kept apart from the other handlers so removeCallbacks here only touches the seek runnable.
     */
    private val seekHandler = Handler(Looper.getMainLooper())
    private val seekRunnable = Runnable { commitPendingSeek() }

    private val hideHandler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { refreshPlayPause() }
    /**
     * Milliseconds from the most recent intercepted key until the overlay is hidden.
     */
    private var hideDelayMs = 5000

    private val repeatAction = PlaybackControlsRow.ThumbsDownAction(context)
    /**
     * Holds a RepeatAction; onPlayPauseChanged reads its index, and a click on it goes through the
     * MultiAction branch of handleCustomAction.
     */
    private val playPauseAction = PlaybackControlsRow.RepeatAction(context)
    private val pipAction = PlaybackControlsRow.PictureInPictureAction(context)
    /**
     * Holds a HighQualityAction; clicking it calls skipNext, and removeSkipActions removes it from
     * the primary row.
     */
    private val skipNextAction = PlaybackControlsRow.HighQualityAction(context)
    private val fastForwardAction = PlaybackControlsRow.FastForwardAction(context)

    private val rewindAction = PlaybackControlsRow.RewindAction(context)
    private val fastForwardSpeeds = intArrayOf(10, 11, 12, 13, 14)
    private val rewindSpeeds = intArrayOf()

    interface PlaybackCallback {
        fun play()
        fun pause()
        fun skipPrevious()
        fun skipNext()
    }

    /**
     * Puts the thumbs and repeat actions in their index-1 state before the row is built, and gives
     * fast-forward, rewind and picture-in-picture app drawables as icons.
     */
    init {
        thumbsAction.setIndex(1)
        repeatAction.setIndex(1)

        fastForwardAction.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_fast_forward))
        rewindAction.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_rewind))
        pipAction.setIcon(ContextCompat.getDrawable(context, R.drawable.pip))
    }

    // Hides the controls overlay once the hide delay has passed
    private fun refreshPlayPause() {
        val host = getHost()
        if (host != null) {
            host.hideControlsOverlay(true)
            // Also drops any hide still queued; nothing queues another until resetHideTimer runs
            // on the next key.
            cancelHide()
        }
    }

    private fun cancelHide() {
        hideHandler.removeCallbacks(hideRunnable)
    }

    private fun handleCustomAction(action: Action) {
        if (action == pipAction) {
            // Picture-in-picture needs API 24 or later and the device feature; without either, the
            // click does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val activity = getContext() as Activity
                if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    activity.enterPictureInPictureMode()
                }
            }
        } else if (action == fastForwardAction) {
            // Repeated presses accumulate; the seek is applied a second after the last one
            seekHandler.removeCallbacks(seekRunnable)
            if (pendingSeekPosition == 0L) {
                pendingSeekPosition = getCurrentPosition()
            }
            // Each press adds 10 s, and the result is capped at the duration when that is
            // non-negative: at 30 s with a 45 s duration, two presses give 40 s and then 45 s.
            pendingSeekPosition += 10000L
            pendingSeekPosition = if (getDuration() >= 0) minOf(pendingSeekPosition, getDuration()) else pendingSeekPosition
            // Because the earlier post was removed, the seek lands 1 s after the last press rather
            // than the first.
            seekHandler.postDelayed(seekRunnable, 1000L)
        } else if (action == rewindAction) {
            seekHandler.removeCallbacks(seekRunnable)
            if (pendingSeekPosition == 0L) {
                pendingSeekPosition = getCurrentPosition()
            }
            pendingSeekPosition -= 10000L
            // Clamped at 0: at 15 s, two presses give 5 s and then 0.
            pendingSeekPosition = if (pendingSeekPosition >= 0) pendingSeekPosition else 0L
            seekHandler.postDelayed(seekRunnable, 1000L)
        } else if (action == skipPreviousAction) {
            playbackCallback?.skipPrevious()
        } else if (action == skipNextAction) {
            playbackCallback?.skipNext()
        } else {
            // Reached by the thumbs, repeat and play/pause fields, all MultiAction types. The
            // action is shown in a toast, advanced to its next index and then taken out of
            // whichever row holds it.
            Toast.makeText(getContext(), action.toString(), Toast.LENGTH_SHORT).show()
            val multiAction = action as PlaybackControlsRow.MultiAction
            multiAction.nextIndex()
            removeAction(multiAction)
        }
    }

    /**
     * Returns null when there is no controls row yet or its primary adapter is not an
     * ArrayObjectAdapter; callers then skip the change.
     */
    private fun getPrimaryAdapter(): ArrayObjectAdapter? {
        val row = getControlsRow()
        val adapter: ObjectAdapter? = row?.primaryActionsAdapter
        return if (adapter is ArrayObjectAdapter) adapter else null
    }

    private fun getSecondaryAdapter(): ArrayObjectAdapter? {
        val row = getControlsRow()
        val adapter: ObjectAdapter? = row?.secondaryActionsAdapter
        return if (adapter is ArrayObjectAdapter) adapter else null
    }

    /**
     * Runs on the main looper 1 s after the last press. Resetting to 0 ends the accumulation, so
     * the next press starts again from the live position.
     */
    private fun commitPendingSeek() {
        seekTo(pendingSeekPosition)
        pendingSeekPosition = 0L
    }

    /**
     * Searches the primary row first and the secondary row only when the action was not found
     * there, so at most one entry is removed.
     */
    private fun removeAction(action: PlaybackControlsRow.MultiAction) {
        var index = -1
        val primaryAdapter = getPrimaryAdapter()
        if (primaryAdapter != null) {
            index = primaryAdapter.indexOf(action)
            if (index >= 0) {
                primaryAdapter.removeItems(index, 1)
            }
        }
        if (index < 0) {
            val secondaryAdapter = getSecondaryAdapter()
            if (secondaryAdapter != null) {
                index = secondaryAdapter.indexOf(action)
                if (index >= 0) {
                    secondaryAdapter.removeItems(index, 1)
                }
            }
        }
    }

    /**
     * Only the primary row is changed, and nothing happens before the controls row exists.
     */
    fun removeSkipActions() {
        val adapter = getPrimaryAdapter()
        if (adapter != null) {
            adapter.remove(skipNextAction)
            adapter.remove(skipPreviousAction)
        }
    }

    /**
     * Restarts the hide timer on every intercepted key, then returns the base glue's answer on
     * whether the key was consumed.
     */
    private fun onKeyDispatch(view: View, keyCode: Int, event: KeyEvent): Boolean {
        resetHideTimer()
        return super.onKey(view, keyCode, event)
    }

    private fun onPlayPauseChanged() {
        // Any index other than 0 on the repeat action starts playback again.
        if (playPauseAction.index != 0) {
            play()
        }
    }

    private fun isPlaybackAction(action: Action): Boolean {
        return action == playPauseAction
                || action == thumbsAction
                || action == repeatAction
                || action == skipNextAction
                || action == pipAction
                || action == skipPreviousAction
                || action == fastForwardAction
                || action == rewindAction
    }

    /**
     * The order of the adds sets the row order: rewind, then the base class's primary actions,
     * then fast-forward, then picture-in-picture.
     */
    override fun onCreatePrimaryActions(adapter: ArrayObjectAdapter) {
        adapter.add(rewindAction)
        super.onCreatePrimaryActions(adapter)
        adapter.add(fastForwardAction)
        adapter.add(pipAction)
    }

    override fun onPlayCompleted() {
        super.onPlayCompleted()
        // Posted rather than called directly, so the repeat check runs after the base completion
        // handling has returned.
        mainHandler.post { onPlayPauseChanged() }
    }

    override fun onActionClicked(action: Action) {
        // Actions held by this class stop here and never reach the base class's click handling.
        if (isPlaybackAction(action)) {
            handleCustomAction(action)
            return
        }
        val label = action.label1
        // Play and pause are recognised by the play/pause action's current index. The base class
        // still handles the click afterwards.
        if (action is PlaybackControlsRow.PlayPauseAction && action.index == PlaybackControlsRow.PlayPauseAction.INDEX_PLAY) {
            playbackCallback?.play()
        } else if (action is PlaybackControlsRow.PlayPauseAction && action.index == PlaybackControlsRow.PlayPauseAction.INDEX_PAUSE) {
            playbackCallback?.pause()
        }
        super.onActionClicked(action)
    }

    override fun onAttachedToHost(host: PlaybackGlueHost) {
        super.onAttachedToHost(host)
        // Installed on each attach; every key the host intercepts goes through onKeyDispatch
        // first.
        host.setOnKeyInterceptListener { view, keyCode, event -> onKeyDispatch(view, keyCode, event) }
    }

    override fun onDetachedFromHost() {
        // Cancels queued hide and seek work, clears everything posted to mainHandler and drops the
        // pending seek. Nothing from this host fires after detach, and nothing carries over to a
        // later attach.
        hideHandler.removeCallbacks(hideRunnable)
        seekHandler.removeCallbacks(seekRunnable)
        mainHandler.removeCallbacksAndMessages(null)
        pendingSeekPosition = 0L
        super.onDetachedFromHost()
    }

    fun getHostImpl(): T {
        return hostImpl
    }

    fun resetHideTimer() {
        hideHandler.removeCallbacks(hideRunnable)
        // Removing first keeps at most one hide queued, so the overlay hides 5 s after the most
        // recent key.
        hideHandler.postDelayed(hideRunnable, hideDelayMs.toLong())
    }

    fun setPlaybackCallback(callback: PlaybackCallback?) {
        playbackCallback = callback
    }

    companion object
}
