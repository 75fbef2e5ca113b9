/*
 * Adds VideoScreenshotFragment for a movie slug to a host activity that implements its callback
 * and keeps the path handed to it. The test waits for that path and expects the backend's base
 * URL, with no trailing slash, followed by a pattern with %s and %d placeholders.
 */
package app.movie.fragment

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import np.com.androidtv.StubSignIn.idleUntil
import np.com.androidtv.StubSignIn

/** The movie player's seek thumbnails: the screenshot pattern of the playing movie reaches its host. */
@RunWith(RobolectricTestRunner::class)
class VideoScreenshotFragmentTest {

    /**
     * The host implements the fragment's callback interface, and the test reads the last path it
     * received.
     */
    class Host : FragmentActivity(), VideoScreenshotFragment.VideoScreenshotCallback {
        var path: String? = null
        override fun onVideoScreenShotPathReady(path: String?) {
            this.path = path
        }
    }

    /**
     * The backend is configured when the test instance is built, which is before the fragment is
     * added.
     */
    private val backend = StubSignIn.configure()

    @Test
    fun theScreenshotPatternOfTheMovieReachesTheHost() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(VideoScreenshotFragment.newInstance("sultan-2016"), "shots").commitNow()
        idleUntil(15) { host.path != null }
        // trimEnd drops the base URL's trailing slash, so the pattern's own leading slash is not
        // doubled.
        assertEquals(backend.baseUrl().trimEnd('/') + "/vod/screenshots/%s/%d.jpg", host.path)
    }
}
