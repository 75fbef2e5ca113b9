/*
 * Calls the push-message service directly with hand-built RemoteMessage bundles and checks where
 * each message ends up. A session-expired message becomes a local logout broadcast. A message with
 * the gcm.n.* keys and a code becomes a package-scoped QR broadcast, and a plain message with
 * notification fields becomes a local notification broadcast. The local receivers are registered
 * before the service is built, so nothing sent while it handles a message is missed. The main
 * looper is idled after the calls, which lets any queued local broadcasts reach the receivers
 * before the lists are read.
 */
package np.com.geniussystems.android.mobile.iptv.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Builds a RemoteMessage from a Bundle that holds each pair as a string extra; for example,
     * "title" to "session" becomes the data key title with value session.
     */
    private fun message(vararg pairs: Pair<String, String>) =
        RemoteMessage(Bundle().apply { pairs.forEach { putString(it.first, it.second) } })

    /**
     * Registers a local receiver for one action and returns the live list it appends to. The list
     * is filled in place as intents arrive, so reading it before the main looper is idled can show
     * fewer entries than were sent.
     */
    private fun localReceiver(action: String): MutableList<Intent> {
        val got = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context?, i: Intent) { got += i }
        }, IntentFilter(action))
        return got
    }

    @Test
    fun aSessionExpiredMessageLogsTheUserOut() {
        val logouts = localReceiver("logout_intent")
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        // Only the body text marks this message as a session expiry, and the test expects the
        // "message" value to be carried over as the logout intent's extra.
        service.onMessageReceived(message("title" to "session", "body" to "session expired", "message" to "Signed in elsewhere"))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, logouts.size)
        assertEquals("Signed in elsewhere", logouts[0].getStringExtra("message"))
    }

    @Test
    fun otherMessagesGoToTheQrBroadcastOrTheNotificationList() {
        val notifications = localReceiver("notification_intent")
        val logouts = localReceiver("logout_intent")
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()

        // The gcm.n.* keys and "code" are what set this first message apart from the second one;
        // the test expects it to go out as the QR broadcast and not to the notification list.
        service.onMessageReceived(message("title" to "offer", "body" to "new", "gcm.n.e" to "1", "gcm.n.title" to "QR", "code" to "1"))
        service.onMessageReceived(message("title" to "news", "body" to "today",
            "notification_title" to "Hi", "notification_message" to "New movies"))
        shadowOf(Looper.getMainLooper()).idle()

        // The QR broadcast is a regular broadcast and not a local one, so it is read from the
        // application's shadow and not from a local receiver.
        val qr = shadowOf(RuntimeEnvironment.getApplication())
            .broadcastIntents.filter { it.action == "android.intent.qr_broadcast" }
        assertEquals(1, qr.size)
        // Setting the package on the intent confines delivery to this app's own receivers.
        assertEquals(context.packageName, qr[0].`package`)
        // The data extra carries the message's data as a string, so "code=1" is matched as a
        // substring.
        assertTrue(qr[0].getStringExtra("data")!!.contains("code=1"))
        assertEquals(1, notifications.size)
        assertEquals("New movies", notifications[0].getStringExtra("notification_message"))
        // Neither message may be taken for a session expiry.
        assertEquals(0, logouts.size)
    }
}
