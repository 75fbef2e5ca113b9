/*
 * Holds the current input type in Compose state, so reading composables see setMode updates;
 * getMode returns its integer.
 */
package app.input

import androidx.compose.runtime.mutableStateOf
import kotlin.Function1 as UnaryFunction

class InputModeState(
    mode: InputType,
    private val onChange: UnaryFunction<InputType, Boolean>?
) : InputMode {

    private val state = mutableStateOf(mode)
    override fun getMode() = state.value.value

    fun setMode(mode: InputType) {
        state.value = mode
    }
}
