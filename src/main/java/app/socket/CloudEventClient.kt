/*
 * A WebSocket client that runs a two-step handshake and then relays server events. When the socket
 * opens, it sends a connect message. When the server answers with op "connected", it tells the
 * listener and sends a subscription for the device's messages. Gson decodes every other message
 * into a CloudEvent, and its fields go to the listener. Failures go to the listener's onError. On
 * close, the owned ApiScope cancels its pending work.
 */
package app.socket

import android.content.Context
import com.google.gson.Gson
import java.net.URI
import java.util.UUID
import np.com.geniussystems.wss.model.CloudEvent
import np.com.geniussystems.wss.model.serverconfig.ServerConfig
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.json.JSONObject

class CloudEventClient(
    ctx: Context,
    serverUri: URI,
    private val serverConfig: ServerConfig,
) : WebSocketClient(serverUri) {

    private var authenticated = false
    private var listener: SocketListener? = null
    private val appContext = ctx.applicationContext
    private val scope = ApiScope(appContext, serverConfig)
    /**
     * This is generated once for each client object, so reconnecting the same object reuses it and
     * a new client gets a new one.
     */
    private val installationId: UUID = UUID.randomUUID()

    // Send connect message
    private fun sendConnect(deviceId: String) {
        // The device id is both the session token and the prefix of the installation id; for
        // example, device "d1" sends "d1-" followed by the UUID.
        val msg = """
        {
          "op": "connect",
          "applicationId": "Stats",
          "sessionToken": "$deviceId",
          "installationId": "$deviceId-${installationId}"
        }
    """.trimIndent()
        send(msg)
    }

    // Send subscribe message
    private fun sendSubscribe(deviceId: String, token: String) {
        // If the token is empty, the device id is used instead: a token of "" with device "d1"
        // sends "d1". The query only matches Message objects whose serial equals the device id.
        val msg = """
        {
          "op": "subscribe",
          "sessionToken": "${token.ifEmpty { deviceId }}",
          "requestId": 1,
          "query": {
            "className": "Message",
            "where": {"serial": "$deviceId"}
          }
        }
    """.trimIndent()
        send(msg)
    }

    // Connection close
    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        authenticated = false
        listener?.onClosed(code, reason, remote)
        // The listener hears about the close before the scope's running coroutines and queued
        // Volley requests are cancelled.
        scope.cancelRequests()
    }

    // Connection error
    override fun onError(e: Exception?) {
        authenticated = false
        listener?.onError(e)
    }

    // Incoming message handler
    override fun onMessage(message: String?) {
        try {
            // A null message throws here and is caught below, so the listener gets onError instead
            // of the socket thread crashing.
            val json = JSONObject(message!!)
            // If "op" is missing, getString throws a JSONException, which also ends in the catch
            // block.
            val op = json.getString("op")
            // The match ignores case, so "CONNECTED" also counts as the connect reply.
            if (op.equals("connected", true)) {
                listener?.onOpen()
                // The subscription waits for this reply and uses the device id and token from the
                // server config.
                authenticated = true
                // Immediately subscribe after connection
                sendSubscribe(serverConfig.deviceId, serverConfig.token)
            } else {
                // Any op other than connected is treated as an event, and a new Gson instance is
                // created for each message.
                val gson = Gson()
                val cloudEvent = gson.fromJson(message, CloudEvent::class.java)
                listener?.let { callback ->
                    val dataObject = cloudEvent.dataObject
                    // If the data object is missing, every field passed on is null, and a missing
                    // timeOut becomes 5.
                    callback.onMessage(
                        data = dataObject?.data,
                        title = dataObject?.title,
                        message = dataObject?.message,
                        image = dataObject?.image,
                        type = dataObject?.type,
                        timeOut = dataObject?.timeOut ?: 5L
                    )
                }
            }
        } catch (e: Exception) {
            // A failure in parsing or in a listener callback is reported and resets authenticated,
            // but the socket stays open.
            listener?.onError(e)
            e.printStackTrace()
            authenticated = false
        }
    }

    // Handshake result
    override fun onOpen(handshake: ServerHandshake?) {
        // The connect message goes out as soon as the handshake finishes; subscribing waits for
        // the server's connected reply.
        sendConnect(serverConfig.deviceId)
    }

    // Set listener
    fun setListener(listener: SocketListener) {
        // Only one listener is kept, and a new one replaces the old. Events that arrive before any
        // listener is set are silently dropped.
        this.listener = listener
    }

}
