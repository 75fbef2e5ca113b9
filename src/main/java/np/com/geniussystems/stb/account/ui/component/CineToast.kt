/*
 * A Toast subclass whose MakeToast composable builds a Compose view that shows the message at the
 * bottom centre, then installs that view and the duration on the toast. It only configures the
 * toast and does not show it.
 */
package np.com.geniussystems.stb.account.ui.component

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

class CineToast(context: Context) : Toast(context) {
    @Composable
    fun MakeToast(message: String, duration: Int = LENGTH_LONG) {
        // The view is built with the composition's context, not the context passed to the
        // constructor.
        val context = LocalContext.current
        val composeView = ComposeView(context).apply {
            setContent {
                ToastUtil.SetView(message, Alignment.BottomCenter)
            }
        }

        // The toast view lives outside the composition, so it needs the owners set explicitly
        composeView.setViewTreeSavedStateRegistryOwner(LocalSavedStateRegistryOwner.current)
        composeView.setViewTreeLifecycleOwner(LocalLifecycleOwner.current)
        composeView.setViewTreeViewModelStoreOwner(LocalViewModelStoreOwner.current)

        // The duration goes straight to Toast, so it is expected to be LENGTH_SHORT or
        // LENGTH_LONG. It is LENGTH_LONG when omitted.
        setDuration(duration)
        view = composeView
    }
}
