package messenger

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

/**
 * Talks to the launcher's auth service over a Messenger: once bound, it asks the service to
 * refresh the token, and the service's reply (arg1 = 1 when the new token is stored in the
 * launcher's shared preferences) reaches [refreshCallback].
 */
object MessengerBridge {
    const val MSG_REFRESH_TOKEN = 1

    /** Receives the service's replies; set before binding. */
    var messenger: Messenger? = null

    /** Told whether the token was refreshed. */
    var refreshCallback: (Boolean) -> Unit = {}

    var bindRequested = false

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            val request = Message.obtain(null, MSG_REFRESH_TOKEN).apply { replyTo = messenger }
            try {
                Messenger(service).send(request)
            } catch (e: RemoteException) {
                refreshCallback(false)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            bindRequested = false
        }
    }

    class ReplyHandler(context: Context) : Handler(context.mainLooper) {
        override fun handleMessage(msg: Message) {
            refreshCallback(msg.what == MSG_REFRESH_TOKEN && msg.arg1 == 1)
        }
    }

    /** Releases the binding once the service has answered, so the next refresh binds afresh. */
    fun init(context: Context) {
        if (bindRequested) {
            try {
                context.unbindService(serviceConnection)
            } catch (e: IllegalArgumentException) {
                // not bound
            }
        }
        bindRequested = false
    }
}
