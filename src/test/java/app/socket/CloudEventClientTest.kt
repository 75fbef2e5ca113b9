/*
 * Starts a local WebSocket server and stores two things: a Bearer token whose middle part is
 * Base64url JSON holding a serial and a reseller id, and a parse URL pointing at the server. It
 * then starts SystemStatsService. The server records every JSON frame. It answers connect with
 * connected and subscribe with a create object. The test checks the connect frame's sessionToken
 * and the subscribe query's serial. It then polls for the popup service intent carrying the pushed
 * title, message and timeout.
 */
package app.socket

import android.content.Intent
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import np.com.geniussystems.lib.systemstats.service.SystemStatsService
import np.com.geniussystems.lib.systemstats.service.globalMessaging.PopupOverlayService
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stats service opens the push socket at discovery's "parse" url; a pushed message shows as a popup. */
@RunWith(RobolectricTestRunner::class)
class CloudEventClientTest {
    /**
     * Frames arrive on the server's thread, and the queue hands them to the test thread in order.
     */
    private val received = LinkedBlockingQueue<JSONObject>()
    /**
     * Released once by onStart, so the test waits until the server listens.
     */
    private val started = CountDownLatch(1)
    /**
     * Port 0 lets the system pick a free port, which is read later through server.port.
     */
    private val server = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}
        override fun onError(conn: WebSocket?, ex: Exception) {}
        // Opens the latch the test awaits.
        override fun onStart() = started.countDown()
        override fun onMessage(conn: WebSocket, message: String) {
            val json = JSONObject(message)
            received.add(json)
            // getString throws if a frame has no op. Ops other than the two below get no reply.
            when (json.getString("op")) {
                "connect" -> conn.send("""{"op":"connected"}""")
                "subscribe" -> conn.send("""{"op":"create","object":{"title":"Maintenance","message":"Back at 10 PM","time_out":3}}""")
            }
        }
    }

    /**
     * Stopping the server frees its port and thread after each test.
     */
    @After
    fun stop() = server.stop()

    @Test
    fun subscribesAsTheBoxAndShowsAPushedMessage() {
        server.start()
        // The wait is capped at 5 seconds, and the await result is not checked.
        started.await(5, TimeUnit.SECONDS)
        val app = RuntimeEnvironment.getApplication()
        // URL-safe Base64 without padding, the encoding used for the token's parts.
        val enc = Base64.getUrlEncoder().withoutPadding()
        val claims = enc.encodeToString("""{"params":{"serial":"STB0001","reseller_id":12}}""".toByteArray())
        PrefsHelper.putString(app, "access_token", "Bearer e30.$claims.c2ln")
        // The socket address is this server's host and chosen port.
        PrefsHelper.putString(app, "parse", "http://127.0.0.1:${server.port}/")

        // create then startCommand starts the service, which opens the socket.
        val service = Robolectric.buildService(SystemStatsService::class.java).create().startCommand(0, 1).get()

        // The first frame is connect. Its sessionToken must equal the serial in the token's
        // claims, and the poll gives up after 10 seconds.
        assertEquals("STB0001", received.poll(10, TimeUnit.SECONDS)!!.getString("sessionToken"))
        val subscribe = received.poll(10, TimeUnit.SECONDS)!!
        // The second frame is subscribe, filtered by the same serial.
        assertEquals("STB0001", subscribe.getJSONObject("query").getJSONObject("where").getString("serial"))
        var popup: Intent? = null
        // Up to 100 checks 50 ms apart, about 5 seconds, because the popup is started from another
        // thread.
        for (i in 0 until 100) {
            // nextStartedService is null until a service has been started, so the loop sleeps and
            // tries again.
            popup = shadowOf(app).nextStartedService ?: run { Thread.sleep(50); null }
            if (popup != null) break
        }
        assertNotNull(popup)
        assertEquals(PopupOverlayService::class.java.name, popup!!.component!!.className)
        assertEquals("Maintenance", popup.getStringExtra("extra_title"))
        assertEquals("Back at 10 PM", popup.getStringExtra("extra_message"))
        // time_out 3 from the pushed object arrives as a long extra.
        assertEquals(3L, popup.getLongExtra("extra_display_time", 0))
        // onDestroy is called directly to end the service's work before the server stops.
        service.onDestroy()
    }
}
