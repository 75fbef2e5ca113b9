package np.com.geniussystems.android.stb.nettvprime.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlin.Pair

/** Returns a pair consisting of a state for message and another state to control the toast visibility **/
@Composable
fun cineToast() : Pair<MutableState<String>,MutableState<Boolean>> {

    val context = LocalContext.current
    // Remembered so the caller's writes survive recomposition.
    val message = remember { mutableStateOf("") }
    val showToast = remember { mutableStateOf(false) }

    // Shows one toast per trigger, then clears the flag and message so the resulting recomposition
    // skips this block.
    if (showToast.value){
        var toast = CineToast(context)

        toast.MakeToast(message.value)
        toast.show()

        showToast.value = false
        message.value = ""
    }

    return Pair(message, showToast)
}
