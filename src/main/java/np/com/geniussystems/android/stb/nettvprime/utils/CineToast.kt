/*
 * Toast subclass whose composable MakeToast builds a Compose-rendered custom view from the message
 * and sets the toast's duration. It does not show the toast; showing it is left to the caller
 * after MakeToast runs.
 */
package np.com.geniussystems.android.stb.nettvprime.utils

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner

class CineToast(context: Context) : Toast(context) {


    @Composable
    fun MakeToast(
        message : String,
        length : Int = LENGTH_LONG,
    ) {
        val context = LocalContext.current

        val view = ComposeView(context).apply {
            setContent {
                CineToastUtil.setView(message, Alignment.Center)
            }
            isFocusable = false
            isFocusableInTouchMode = false
            // The toast window displays this ComposeView outside the composition tree, so it is
            // given the lifecycle, saved-state and ViewModel owners of the calling composition to
            // look up.
            setViewTreeSavedStateRegistryOwner(LocalSavedStateRegistryOwner.current)
            setViewTreeLifecycleOwner(LocalLifecycleOwner.current)
            setViewTreeViewModelStoreOwner(LocalViewModelStoreOwner.current)
        }

        this.apply {
            this.duration = length
            this.view = view
        }

    }

}
