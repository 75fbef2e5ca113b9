/*
 * Tests the Fingerprint overlay fragment by advancing Robolectric's main-looper clock to reach its
 * show interval. The first test adds the fragment to a bare activity, waits for its settings
 * request, and moves 21 s ahead to expect the serial. A FINGERPRINT_DISPLAY broadcast then
 * replaces the text, and remove detaches the fragment. The second plays a trailer in
 * MovieExoPlayerActivity and samples the overlay in 250 ms steps until it first shows. The third
 * uses box STB0002 and expects the overlay to stay GONE.
 */
package np.com.geniussystems.android.lib.fingerprint

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import java.time.Duration
import np.com.geniussystems.android.lib.fingerprint.network.config.NetworkConfig
import np.com.androidtv.StubSignIn
import np.com.androidtv.ui.movie.MovieExoPlayerActivity
import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.geniussystems.android.mobile.iptv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.backend.Jwt
import stub.backend.StubBackend
import np.com.androidtv.StubSignIn.idleUntil

@RunWith(RobolectricTestRunner::class)
class FingerprintTest {

    @Test
    fun showsTheSerialOnTheOverlayAfterReadingItsSettings() {
        val backend = StubBackend.shared()
        val token = Jwt.issue(JsonObject().apply { addProperty("serial", "STB0001") }, "access", 3600)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // Using android.R.id.content as the container places the overlay over the whole window.
        Fingerprint.add(activity.supportFragmentManager, android.R.id.content,
            NetworkConfig(backend.baseUrl(), token, "STB0001"))
        // The settings request is awaited in the log before the clock is moved.
        assertTrue(backend.log.toString(), idleUntil { backend.log.any { it.startsWith("GET /settings/ott_fingerprint") } })

        // The serial is published after the show interval (20 s).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        // Looking up the same container returns the fragment that add placed there.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as Fingerprint
        val text = fragment.getBinding().tvFingerprint
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals("STB0001", text.text.toString())

        // A broadcast message replaces the serial while it shows.
        activity.sendBroadcast(android.content.Intent("np.com.geniussystems.intent.action.FINGERPRINT_DISPLAY")
            .putExtra("FINGERPRINT_MESSAGE", "Hello"))
        // Idling delivers the broadcast to the overlay's receiver before the text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hello", text.text.toString())

        Fingerprint.remove(activity.supportFragmentManager, android.R.id.content)
        shadowOf(Looper.getMainLooper()).idle()
        // null means remove took the fragment out of the container.
        assertEquals(null, activity.supportFragmentManager.findFragmentById(android.R.id.content))
    }

    @Test
    fun theMoviePlayerShowsItOverThePicture() {
        val backend = StubSignIn.signIn()
        val movie = MediaMetaData(id = "7", mediaSourcePath = backend.baseUrl() + "vod/sultan-2016/index.m3u8",
            mediaTitle = "Sultan", mediaAlbumName = "sultan-2016", isTrailer = 1)
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), MovieExoPlayerActivity::class.java)
            .putExtra("VideoExampleActivity", movie)
        val player = Robolectric.buildActivity(MovieExoPlayerActivity::class.java, intent).setup().get()
        // The movie player hosts its own overlay in fingerprint_container.
        val text = (player.supportFragmentManager.findFragmentById(R.id.fingerprint_container) as Fingerprint).getBinding().tvFingerprint

        // Shown every 20 s for 10 s (the box's settings); the player's own retries run on the same clock, so it is watched in small steps.
        var shown = ""
        // 160 steps of 250 ms cover 40 s, two show intervals. Once shown is set, the remaining
        // iterations do nothing.
        repeat(160) {
            if (shown.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                if (text.visibility == View.VISIBLE) shown = text.text.toString()
            }
        }
        // This exact log entry must be present after playback.
        assertTrue(backend.log.toString(), StubSignIn.idleUntil { backend.log.contains("GET /settings/ott_fingerprint") })
        assertEquals("5001", shown) // the subscriber's box id, as the movie player hands it over
    }

    @Test
    fun aBoxWhoseSettingsTurnItOffShowsNone() {
        val backend = StubBackend.shared()
        val token = Jwt.issue(JsonObject().apply { addProperty("serial", "STB0002") }, "access", 3600)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        Fingerprint.add(activity.supportFragmentManager, android.R.id.content, NetworkConfig(backend.baseUrl(), token, "STB0002"))
        StubSignIn.idleUntil { backend.log.any { it.startsWith("GET /settings/ott_fingerprint") } }
        // A few real-time pauses between idles let the settings response arrive before the clock
        // jumps.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

        // 41 s passes the second 20 s mark, where an enabled box's overlay would still be inside
        // its 10 s showing window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41))
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as Fingerprint
        assertEquals(View.GONE, fragment.getBinding().tvFingerprint.visibility)
    }
}
