package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertTrue
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.awaitMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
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

    /** A home-screen program's VIEW link (/program/<category>/<slug>) opens that title's detail. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    fun aProgramLinkOpensTheTitlesDetail() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("intent://media.example/program/movies/night-train?categoryName=Movies"))
        val run = VodRun().start(link)
        assertTrue(run.seen(), run.waitForText("Add to My List"))
        assertTrue(run.texts().contains("Night Train: a sample title."))
    }
}

