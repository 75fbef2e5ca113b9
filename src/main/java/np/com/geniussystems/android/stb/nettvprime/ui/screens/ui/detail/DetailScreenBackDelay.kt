/*
 * Waits 600 ms in the calling coroutine, logs a debug line, then invokes the back callback.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import kotlinx.coroutines.delay
import logging.AppLog

internal suspend fun detailScreenBackDelay(onBackPressed: () -> Unit) {
    delay(600)
    AppLog.d("BackHandler", "calling inside coroutine scope")
    onBackPressed()
}
