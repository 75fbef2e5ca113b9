package np.com.geniussystems.tv.service.purchaselib.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.widget.Toast

import androidx.fragment.app.Fragment

import services.SlugSelectionListener

class AuthenticationFragment : Fragment(), SlugSelectionListener {

    private val TAG = AuthenticationFragment::class.java.simpleName

    var serviceMessenger: Messenger? = null
    private var listener: AuthenticationCallback? = null

    val replyMessenger = Messenger(IncomingHandler())

    private var bound: Boolean = false

    interface AuthenticationCallback {
        fun onSuccess()
        fun onError(message: String)
    }

    private inner class IncomingHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_AUTH_RESPONSE -> {
                    // Codes with no matching StatusCode give null and fall through to default
                    // Handler handling, so no listener call is made.
                    when (StatusCode.fromCode(msg.arg1)) {
                        StatusCode.MSG_AUTH_SUCCESS -> listener?.onSuccess()
                        StatusCode.MSG_AUTH_FAIL_PASSWORD -> listener?.onError("MSG_AUTH_FAIL_PASSWORD")
                        StatusCode.MSG_AUTH_FAIL_TOKEN_VERIFICATION -> listener?.onError("MSG_AUTH_FAIL_TOKEN_VERIFICATION")
                        StatusCode.MSG_AUTH_FAIL_INTERNET -> listener?.onError("MSG_AUTH_FAIL_INTERNET")
                        null -> super.handleMessage(msg)
                    }
                }
                else -> super.handleMessage(msg)
            }
        }
    }

    /**
     * Class for interacting with the main interface of the service.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName,
                                        service: IBinder) {
            // This is called when the connection with the service has been
            // established, giving us the service object we can use to
            // interact with the service.
            serviceMessenger = Messenger(service)
            try {
                // Register first so the service learns replyMessenger. MSG_AUTH carries no
                // replyTo, so its MSG_AUTH_RESPONSE can only come back to a registered client.
                var msg = Message.obtain(null, MSG_REGISTER_CLIENT)
                msg.replyTo = replyMessenger
                serviceMessenger?.send(msg)

                // hashCode() here resolves to the ServiceConnection object, not the fragment.
                msg = Message.obtain(null, MSG_AUTH, hashCode(), 0)
                serviceMessenger?.send(msg)

            } catch (e: RemoteException) {
                // In this case the service has crashed before we could even do anything with it
                listener?.onError("Remote service unavailable")
            }

        }

        override fun onServiceDisconnected(className: ComponentName) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected.
            serviceMessenger = null
            Toast.makeText(context, "Remote service disconnected", Toast.LENGTH_SHORT).show()
        }
    }

    private fun bindService(laucherId: String) {
        val intent = Intent()

        intent.component = ComponentName(laucherId, "np.com.nettv.auth.service.AuthService")
        activity?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // Set as soon as the bind is requested, without checking bindService's result or whether
        // activity was null.
        bound = true
    }

    /**
     * While bound, a later selection reports an error instead of binding a second time.
     */
    override fun onSlugSelected(laucherId: String) {
        if (bound) {
            listener?.onError("Unable to refresh expired token on the first try.")
        } else {
            bindService(laucherId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement AuthenticationCallback, or attaching fails.
        if (context is AuthenticationCallback) {
            listener = context
        } else {
            throw IllegalArgumentException("The context should implement IAuthenticationCallback")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (bound) {
            // Unregistering only happens once the service has connected. Unbinding and clearing bound happen either way.
            if (serviceMessenger != null) {
                try {
                    // Unregister before unbinding so the service stops replying to this messenger.
                    val msg = Message.obtain(null, MSG_UNREGISTER_CLIENT)
                    msg.replyTo = replyMessenger
                    serviceMessenger?.send(msg)
                } catch (e: RemoteException) {
                    // There is nothing special we need to do if the service has crashed.
                }
            }
            activity?.unbindService(connection)
            bound = false
        }
    }

    companion object {

        // Messages IDs
        const val MSG_REGISTER_CLIENT = 1
        const val MSG_UNREGISTER_CLIENT = 2
        const val MSG_AUTH = 3
        const val MSG_AUTH_RESPONSE = 4

        enum class StatusCode(val code: Int) {
            MSG_AUTH_SUCCESS(1),
            MSG_AUTH_FAIL_INTERNET(2),
            MSG_AUTH_FAIL_PASSWORD(3),
            MSG_AUTH_FAIL_TOKEN_VERIFICATION(4);

            companion object {
                private val map = entries.associateBy(StatusCode::code)
                fun fromCode(type: Int) = map[type]
            }
        }
    }
}
