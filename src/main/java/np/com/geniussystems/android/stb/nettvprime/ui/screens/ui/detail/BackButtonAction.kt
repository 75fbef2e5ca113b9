/*
 * Wraps a back callback as a no-argument function that logs a debug line under the tag
 * BackHandlerButton, then calls it.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import logging.AppLog

internal class BackButtonAction(
    private val onBackPressed: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit {
        onBackClicked()
        return Unit
    }

    private fun onBackClicked() {
        AppLog.d("BackHandlerButton", "back")
        onBackPressed()
    }
}
