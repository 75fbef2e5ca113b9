package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import android.os.Handler
import androidx.compose.runtime.C_2
import androidx.compose.runtime.i0_2
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel

/**
 * Disposable effect result that removes the pending runnable and resets the loading state.
 */
class DisposableObserver(
    private val viewModel: SyvoBexViewModel,
    private val runnableState: i0_2<Runnable?>,
    private val handler: Handler
) : C_2 {

    /**
     * The pending runnable is removed only if one is stored. Loading is reset whether or not one
     * was pending.
     */
    override fun dispose() {
        getRunnableState(runnableState)?.let { runnable ->
            handler.removeCallbacks(runnable)
        }
       viewModel.setContentLoading(false)
    }
}
