package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

import kotlinx.coroutines.delay
import logging.AppLog

// Helper coroutine function that waits 1 second and logs & calls onBackPressed.
internal suspend fun onBackPressedAfterDelay(onBackPressed: () -> Unit) {
    // A cancelled coroutine stops here, so onBackPressed runs only if the full second elapses
    // without cancellation.
    delay(1000)
    AppLog.d("BackHandler", "calling inside coroutine scope")
    // Runs on the caller's coroutine context, after the delay.
    onBackPressed.invoke()
}
