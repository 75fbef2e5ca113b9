package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until the condition holds (view-model coroutines resume there). */
fun awaitMain(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}
