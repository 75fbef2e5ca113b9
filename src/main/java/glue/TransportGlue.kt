package glue

import android.content.Context
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.media.PlayerAdapter

/**
 * Leanback's transport glue whose third argument turns the controls overlay's auto-hide on or off.
 * Glues that hide the controls on their own key timer pass false.
 */
open class TransportGlue<T : PlayerAdapter>(context: Context?, impl: T?, autoHideControls: Boolean) :
    PlaybackTransportControlGlue<T>(context, impl) {

    init {
        isControlsOverlayAutoHideEnabled = autoHideControls
    }
}
