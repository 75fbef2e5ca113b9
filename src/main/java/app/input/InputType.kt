/*
 * Wraps an integer input kind; the private constructor means only touch (1) and keyboard (2)
 * exist.
 */
package app.input

@JvmInline
value class InputType private constructor(val value: Int) {

    companion object {
        val touch = InputType(1)
        val keyboard = InputType(2)
    }

    override fun toString() = when (value) {
        touch.value -> "Touch"
        keyboard.value -> "Keyboard"
        else -> "Error"
    }
}
