package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import android.content.Intent
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.backend.StubBackend

/**
 * The VOD app as the home cards start it (the WATCH action with a slug): Hilt injects it through the
 * app's component, and its splash asks the backend's service discovery.
 */
@RunWith(RobolectricTestRunner::class)
class SyvoBexActivityTest {
    @Test
    fun startsFromTheWatchIntentThroughTheAppsComponent() {
        val backend = StubBackend.shared()
        val intent = Intent("np.iptv.nettvprime.intent.action.WATCH").putExtra("slug", "the-movie")
        Robolectric.buildActivity(SyvoBexActivity::class.java, intent).setup()
        // Without a stored login the box serial is empty: discovery is asked for the root.
        awaitMain(20_000) { backend.log.contains("GET /") }
    }
}
