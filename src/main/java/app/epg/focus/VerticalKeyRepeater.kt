/*
 * Handles keys that a VerticalGridView leaves unhandled, to speed up vertical scrolling while the
 * D-pad is held. Each up or down event after two seconds of holding posts one or more delayed
 * messages to a main-looper handler. Each message moves focus one step from the currently focused
 * view in the stored direction. The handler refers to the repeater weakly, so pending messages do
 * nothing once the repeater is collected.
 */
package app.epg.focus

import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View

import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.BaseGridView

class VerticalKeyRepeater(private val verticalGridView: VerticalGridView) : BaseGridView.OnUnhandledKeyListener {

    companion object {
        /**
         * Hold times in milliseconds, paired by index with REPEAT_STEPS: under 2000 nothing is
         * scheduled, up to 5000 one move is posted per event, and beyond that four.
         */
        private val REPEAT_THRESHOLDS_MS = intArrayOf(2000, 5000)

        private val REPEAT_STEPS = intArrayOf(1, 4)

        private const val KEY_REPEAT_MSG = 1000

        private fun getKeyDirection(repeater: VerticalKeyRepeater) = repeater.keyDirection

        private fun getVerticalGridView(repeater: VerticalKeyRepeater) = repeater.verticalGridView
    }

    private var keyDirection: Int = 0

    private val handler = KeyRepeatHandler(this)

    private var repeating = false

    private var repeatInterval: Long = 0

    // Schedules extra focus moves while a vertical D-pad key is held past the first threshold
    override fun onUnhandledKey(event: KeyEvent): Boolean {
        // Pending moves are cleared first, so each new event replaces the previous schedule
        // instead of adding to it.
        handler.removeMessages(KEY_REPEAT_MSG)
        if (event.keyCode != KeyEvent.KEYCODE_DPAD_UP && event.keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false
        }
        val holdTime = event.eventTime - event.downTime
        if (holdTime < REPEAT_THRESHOLDS_MS[0] || event.isCanceled) {
            repeating = false
            return false
        }
        keyDirection = if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP)
            View.FOCUS_UP else View.FOCUS_DOWN
        var steps = REPEAT_STEPS[0]
        for (i in 1 until REPEAT_THRESHOLDS_MS.size) {
            if (REPEAT_THRESHOLDS_MS[i] >= holdTime) {
                break
            }
            steps = REPEAT_STEPS[i]
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            // This is the average gap between repeats so far, used to spread out the scheduled
            // moves. For example, 6000 ms held over 120 repeats gives 50 ms, and four steps are
            // then posted at 0, 10, 20 and 30 ms.
            repeatInterval = holdTime / event.repeatCount
            repeating = true
        } else {
            repeating = false
        }
        for (i in 0 until steps) {
            handler.sendEmptyMessageDelayed(
                KEY_REPEAT_MSG, repeatInterval * i / (steps + 1)
            )
        }
        // Always returns false, so the event is never reported as consumed.
        return false
    }

    fun isRepeating() = repeating

    class KeyRepeatHandler(listener: VerticalKeyRepeater) :
        WeakHandler<VerticalKeyRepeater>(Looper.getMainLooper(), listener) {

        override fun dispatchMessage(msg: Message, referent: VerticalKeyRepeater) {
            if (msg.what == KEY_REPEAT_MSG) {
                requestNextFocus(referent)
            }
        }

        private fun requestNextFocus(listener: VerticalKeyRepeater) {
            var next: View?
            val focused = getVerticalGridView(listener).findFocus()
            if (focused != null) {
                next = focused.focusSearch(getKeyDirection(listener))
                if (next != null && next != focused) {
                    next.requestFocus(getKeyDirection(listener))
                }
            }
        }
    }
}
