/*
 * Runs a message-based bound service: onCreate starts a background HandlerThread, builds a
 * ServiceHandler on its looper and wraps it in the Messenger whose binder onBind returns. Clients
 * send Messages that add or drop their replyTo Messenger in clients, or ask for a broadcast. The
 * handler receives every message on that one thread.
 */
package np.com.geniussystems.library.client_sdk_android.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Process.THREAD_PRIORITY_BACKGROUND
import android.os.RemoteException
import java.util.ArrayList

class AuthService : Service() {

    companion object {
        private val TAG = AuthService::class.java.simpleName
    }

    private inner class ServiceHandler(looper: Looper) : Handler(looper) {

        /**
         * Sends a new Message with what=msg and arg1=data to each client. It walks from the last
         * index down, so dropping a client whose send throws RemoteException does not shift the
         * entries still to be visited.
         */
        private fun broadcast(msg: Int, data: Int) {
            var i = clients.size - 1
            while (i >= 0) {
                try {
                    val message = Message.obtain(null, msg, data, 0)
                    clients[i].send(message)
                } catch (e: RemoteException) {
                    clients.remove(clients[i])
                }

                i--
            }
        }

        /**
         * what 1 and 2 use msg.replyTo, so senders must set it. Registering the same Messenger
         * twice adds it twice, and what 2 removes one entry. Code 3 sends what=4, arg1=1, and any
         * other what is ignored.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // register the sender as a client
                1 -> clients.add(msg.replyTo)

                // unregister the sender
                2 -> clients.remove(msg.replyTo)

                // notify every registered client
                3 -> {
                    broadcast(4, 1)
                }
            }
        }
    }

    private var looper: Looper? = null

    private var handler: ServiceHandler? = null

    private var messenger: Messenger? = null

    val clients = ArrayList<Messenger>()

    override fun onBind(intent: Intent?): IBinder? {
        return messenger?.binder
    }

    override fun onCreate() {
        val thread = HandlerThread(
            "ServiceStartArguments",
            THREAD_PRIORITY_BACKGROUND
        )
        thread.start()
        looper = thread.looper
        looper?.let {
            handler = ServiceHandler(it)
            messenger = Messenger(handler)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The system recreates the service after killing it, possibly with a null intent, which is
        // ignored here.
        return START_STICKY
    }

    override fun onDestroy() {
        // Ends the handler thread's loop, and messages still queued are not handled.
        looper?.quit()
    }

}
