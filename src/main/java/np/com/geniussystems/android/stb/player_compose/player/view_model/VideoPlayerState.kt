package np.com.geniussystems.android.stb.player_compose.player.view_model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow

class VideoPlayerState(
    private val defaultSeconds: Int
) {
    private var visibility by mutableStateOf(false)
    private var controlsLocked by mutableStateOf(false)

    /**
     * Conflated, so only the newest request is kept and trySend never suspends.
     */
    private val seekChannel = Channel<Int>(Channel.CONFLATED)

    fun hide() {
        visibility = false
    }

    fun show() {
        visibility = true
        controlsLocked = true
    }

    fun isControlsLocked(): Boolean = controlsLocked

    /**
     * The controls are up while shown and not yet timed out: show locks them, and the delay that
     * seekTo schedules unlocks them again.
     */
    val isControlsVisible: Boolean
        get() = visibility && controlsLocked

    /** While blocked (an ad plays), the controls cannot be shown. */
    private var blocked by mutableStateOf(false)

    fun lock() {
        blocked = true
    }

    fun unlock() {
        blocked = false
    }

    /** Shows the controls for the given seconds. */
    fun showControls(seconds: Int = defaultSeconds) {
        if (blocked) return
        show()
        seekTo(seconds)
    }

    /** Hides the controls; with immediately, a pending time-out is dropped as well. */
    fun hideControls(immediately: Boolean) {
        hide()
        if (immediately) updateLock(false)
    }

    fun updateLock(value: Boolean) {
        // Sending 0 also cancels any pending delay in observe, unlike setting the flag directly.
        if (value) controlsLocked = false else seekChannel.trySend(0)
    }

    // Unlocks the controls once the latest requested number of seconds has passed.
    suspend fun observe() {
        // collectLatest cancels a pending delay when a newer value arrives.
        seekChannel.consumeAsFlow().collectLatest { seconds ->
            if (seconds <= 0) {
                controlsLocked = false
            } else {
                delay(seconds.toDuration(DurationUnit.SECONDS))
                controlsLocked = false
            }
        }
    }

    fun seekTo(seconds: Int = defaultSeconds) {
        if (visibility) {
            controlsLocked = true
            // Negative values become 0, unlocking at once.
            seekChannel.trySend(seconds.coerceAtLeast(0))
        }
    }
}
