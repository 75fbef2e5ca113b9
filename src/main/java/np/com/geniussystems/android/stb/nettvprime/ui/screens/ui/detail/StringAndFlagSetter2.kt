package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import androidx.compose.runtime.MutableState

// Helper class to set the text and raise the flag.
internal class StringAndFlagSetter2(
    private val textState: MutableState<String>,
    private val flagState: MutableState<Boolean>
) : (String) -> Unit {
    override operator fun invoke(message: String) {
        // The text is written before the flag, so when the flag turns true the text is already
        // set.
        textState.value = message
        flagState.value = true
    }
}
