package np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the main looper, moving the clock on, until the condition holds (view-model coroutines
 * resume there, and the player's own looper waits on the clock).
 */
fun awaitMain(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
}

/** Runs the main looper until the screen's fragment of type F is resumed; that fragment. */
inline fun <reified F : Fragment> FragmentActivity.resumed(): F {
    awaitMain { supportFragmentManager.fragments.any { it is F && it.isResumed } }
    return supportFragmentManager.fragments.filterIsInstance<F>().single { it.isResumed }
}
