/*
 * A shared callback that does nothing, for places that need a no-argument action.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

internal object NoOpAction : () -> Unit {
    override fun invoke(): Unit {
        noOp()
        return Unit
    }

    private fun noOp() = Unit
}
