/*
 * Extends TransportGlue so subclasses get hooks for the start and end of buffering and for a
 * rewind key press. At construction it replaces the adapter's callback with one that forwards each
 * event it overrides to the callback already set. After a buffering change it also calls
 * onBufferingStarted or onBufferingEnded. onKey calls the rewind hook on key-down and still lets
 * the base class handle every key.
 */
package glue

import android.content.Context
import android.view.KeyEvent
import android.view.View
import androidx.leanback.media.PlayerAdapter

/**
 * Transport glue that hands its subclasses the edges of buffering and the rewind key.
 */
open class BaseControlGlue<T : PlayerAdapter>(context: Context?, impl: T?, autoHideControls: Boolean) :
    TransportGlue<T>(context, impl, autoHideControls) {

    /**
     * This runs after the superclass constructor. If impl or its callback is null, nothing is
     * wrapped and the buffering hooks are never called.
     */
    init {
        // The base glue has set its own callback on the adapter: wrap it so buffering reaches the hooks
        val glueCallback = impl?.callback
        if (impl != null && glueCallback != null) {
            impl.callback = object : PlayerAdapter.Callback() {
                override fun onPlayStateChanged(adapter: PlayerAdapter) = glueCallback.onPlayStateChanged(adapter)
                override fun onPreparedStateChanged(adapter: PlayerAdapter) = glueCallback.onPreparedStateChanged(adapter)
                override fun onPlayCompleted(adapter: PlayerAdapter) = glueCallback.onPlayCompleted(adapter)
                override fun onCurrentPositionChanged(adapter: PlayerAdapter) = glueCallback.onCurrentPositionChanged(adapter)
                override fun onBufferedPositionChanged(adapter: PlayerAdapter) = glueCallback.onBufferedPositionChanged(adapter)
                override fun onDurationChanged(adapter: PlayerAdapter) = glueCallback.onDurationChanged(adapter)
                override fun onVideoSizeChanged(adapter: PlayerAdapter, width: Int, height: Int) =
                    glueCallback.onVideoSizeChanged(adapter, width, height)
                override fun onError(adapter: PlayerAdapter, errorCode: Int, errorMessage: String?) =
                    glueCallback.onError(adapter, errorCode, errorMessage)
                override fun onMetadataChanged(adapter: PlayerAdapter) = glueCallback.onMetadataChanged(adapter)
                override fun onBufferingStateChanged(adapter: PlayerAdapter, start: Boolean) {
                    glueCallback.onBufferingStateChanged(adapter, start)
                    // The hook runs after the wrapped callback has handled the same change. A true
                    // start calls the start hook; false calls the end hook.
                    if (start) onBufferingStarted() else onBufferingEnded()
                }
            }
        }
    }

    open fun onBufferingStarted() {}

    open fun onBufferingEnded() {}

    /**
     * Called when the rewind key goes down, before the base glue handles it.
     */
    open fun onSeekBack() {}

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND && event?.action == KeyEvent.ACTION_DOWN) {
            onSeekBack()
        }
        // The base handling runs for rewind too, so onSeekBack cannot consume the key. Key-up
        // events of rewind do not call the hook.
        return super.onKey(v, keyCode, event)
    }
}
