package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

/**
 * NoOpStringConsumer is a (String) -> Unit that performs no operation.
 */
internal object NoOpStringConsumer : (String) -> Unit {
    /**
     * Ignores the string. Use it where a (String) -> Unit is required but the value isn't needed.
     */
    override operator fun invoke(string: String) {
        // No operation.
    }
}
