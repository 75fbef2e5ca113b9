package np.com.geniussystems.stb.account

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/**
 * The account app as the launcher's cards open it: Hilt injects it through the app's component, its
 * view model starts and asks the backend's service discovery.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsThroughTheAppsComponentAndAsksTheBackend() {
        val backend = StubBackend.shared()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val deadline = System.currentTimeMillis() + 20_000
        while (backend.log.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(backend.log.toString(), backend.log.isNotEmpty())
    }
}
