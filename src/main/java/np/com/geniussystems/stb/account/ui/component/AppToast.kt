/*
 * Returns a message state and a show flag for the caller to set; when a recomposition finds the
 * flag true, a toast shows once with that message.
 */
package np.com.geniussystems.stb.account.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlin.Pair

@Composable
fun appToast(): Pair<MutableState<String>, MutableState<Boolean>> {
    val context = LocalContext.current
    val toastMessage = remember { mutableStateOf("") }
    val showToast = remember { mutableStateOf(false) }
    if (showToast.value) {
        CineToast(context).apply {
            MakeToast(
                toastMessage.value
            )
            show()
            // Both states are reset so later recompositions don't show the toast again.
            showToast.value = false
            toastMessage.value = ""
        }
    }
    return toastMessage to showToast
}
