package app.movie.fragment

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.errors.SdkConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** The movie player's seek thumbnails: the screenshot pattern of the playing movie reaches its host. */
@RunWith(RobolectricTestRunner::class)
class VideoScreenshotFragmentTest {

    class Host : FragmentActivity(), VideoScreenshotFragment.VideoScreenshotCallback {
        var path: String? = null
        override fun onVideoScreenShotPathReady(path: String?) {
            this.path = path
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var backend: StubBackend

    @Before
    fun setUp() {
        backend = StubBackend.shared()
        SdkConfig.configure(context, backend.baseUrl(), null) {}
    }

    @Test
    fun theScreenshotPatternOfTheMovieReachesTheHost() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(VideoScreenshotFragment.newInstance("sultan-2016"), "shots").commitNow()
        val deadline = System.currentTimeMillis() + 15_000
        while (host.path == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(backend.baseUrl().trimEnd('/') + "/vod/screenshots/%s/%d.jpg", host.path)
    }
}
