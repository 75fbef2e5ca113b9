/*
 * Binds to AuthService through a Messenger and sends messages carrying replyTo. A message with
 * what 3 must reach the client, as what 4 with arg1 1, only between that client's what 1 and what
 * 2 messages.
 */
package np.com.geniussystems.library.client_sdk_android.service

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthServiceTest {

    @Test
    fun relaysABroadcastToRegisteredClientsOnly() {
        val service = Robolectric.buildService(AuthService::class.java).create().get()
        val relay = Messenger(service.onBind(Intent())!!)
        val received = mutableListOf<Pair<Int, Int>>()
        // The client's handler runs on the main looper, which is why send() idles that looper
        // after each message.
        val client = Messenger(Handler(Looper.getMainLooper()) { received.add(it.what to it.arg1); true })

        fun send(what: Int) {
            relay.send(Message.obtain(null, what).apply { replyTo = client })
            Thread.sleep(200)   // the relay works on its own thread
            shadowOf(Looper.getMainLooper()).idle()
        }

        send(1)   // register
        send(3)   // broadcast
        assertEquals(listOf(4 to 1), received)

        send(2)   // unregister
        send(3)
        // The broadcast sent after what 2 adds nothing, so the list keeps its single entry.
        assertEquals(1, received.size)
    }
}
