/*
 * Shows a QR code for signing in and closes the screen when that code expires. When the view is
 * created, it asks the view model for a code. The observed result either draws the code as a
 * bitmap and times its expiry from the JWT inside it, or maps the failure to an AuthState.Error
 * sent through sendNavigation. A broadcast receiver is registered only between onResume and
 * onPause; it takes login data from the qr_broadcast intent, parses it with LoginSessionStore and
 * hands it to forwardLoginCompletion. Both the expiry callback and the receiver are torn down in
 * onPause and set up again in onResume.
 */
package np.com.geniussystems.android.stb.lib.login.ui.qr

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import app.result.Result2
import app.ui.binding.QrLoginBinding
import app.ui2.ToastHelper
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.TimeoutException
import np.com.geniussystems.android.stb.lib.login.R
import np.com.geniussystems.android.stb.lib.login.repository.LoginSessionStore
import np.com.geniussystems.android.stb.lib.login.repository.QRRepository
import np.com.geniussystems.android.stb.lib.login.webservice.model.response.QRLoginResponse
import org.json.JSONObject

class LoginWithQRFragment : LoginFragmentBase() {

    private var _binding: QrLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!

    companion object {
        /**
         * The factory passes these arguments on as default saved state, so the serial and fcmToken
         * keys must be present or the view model throws when it is created.
         */
        fun newInstance(serial: String, fcmToken: String): LoginWithQRFragment {
            val fragment = LoginWithQRFragment()
            val args = Bundle()
            args.putString("fcmToken", fcmToken)
            args.putString("serial", serial)
            args.putString("type", "retail")
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created lazily on first access through the saved-state factory, which is how the fragment
     * arguments reach the view model's SavedStateHandle.
     */
    private val viewModel: LoginWithQRViewModel by viewModels { createViewModelFactory() }

    /**
     * Shared by scheduleQrExpiry, onResume and onPause; the same expiryRunnable instance is always
     * posted, so removeCallbacks reliably clears a pending expiry.
     */
    private val handler = Handler()
    private val expiryRunnable = Runnable { onQrExpired() }

    private fun createViewModelFactory(): LoginWithQRViewModelFactory {
        return LoginWithQRViewModelFactory(
            QRRepository(), this, arguments,
        )
    }

    /**
     * Called for each value the view model posts while the view is alive; success and error are
     * the only branches, and any other state leaves the views as they are.
     */
    private fun onQrStateChanged(state: Result2<QRLoginResponse>) {

        if (state is Result2.Success) {
            binding.qrContainer.visibility = View.VISIBLE

            // The expiry is scheduled before drawing, so the screen still closes on time even if
            // encoding the bitmap fails below.
            scheduleQrExpiry(state.data.qrCode)

            binding.loadingIndicator.visibility = View.GONE
            binding.errorContainer.visibility = View.GONE

            // Generate the QR Code Bitmap
            // with dimension = R.dimen.qr_code_size
            val size = resources.getDimensionPixelSize(R.dimen.qr_code_size)
            // Any exception from the encoder is only logged, leaving the image unset while the
            // container stays visible.
            val content = state.data.qrCode ?: ""
            try {
                val encoder = BarcodeEncoder()
                val bitmap = encoder.encodeBitmap(content, BarcodeFormat.QR_CODE, size, size)
                // add the bitmap to imageview
                binding.qrImage.setImageBitmap(bitmap)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (state is Result2.Error) {
            // Picks one AuthState.Error by exception type; anything not listed falls through to
            // the generic unknown_error case.
            if (state.exception is UnknownHostException) {
                sendNavigation(AuthState.Error(1503, getString(R.string.no_internet)))
            } else if (state.exception is javax.net.ssl.SSLHandshakeException) {
                sendNavigation(AuthState.Error(1525, getString(R.string.connection_error)))
            } else if (state.exception is TimeoutException) {
                sendNavigation(AuthState.Error(1599, getString(R.string.connection_error)))
            } else if (state.exception is retrofit2.HttpException) {
                val ex = state.exception as retrofit2.HttpException
                val responseCode = ex.response()?.code()
                val errorBody = ex.response()?.errorBody()?.string()
                // A missing body makes the !! throw and a non-JSON body makes JSONObject throw;
                // either way the result is null, which selects the fixed login_failed error. With
                // a 401 and body {"message":"Expired"}, the error carries 401 and "Expired", while
                // a JSON body without message keeps the login_failed text.
                val bodyJson = try {
                    JSONObject(errorBody!!)
                } catch (e: Exception) { null }
                if (bodyJson != null) {
                    sendNavigation(AuthState.Error(responseCode ?: 0, bodyJson.optString("message", getString(R.string.login_failed))))
                } else {
                    sendNavigation(AuthState.Error(1517, getString(R.string.login_failed)))
                }
            } else {
                sendNavigation(AuthState.Error(1400, getString(R.string.unknown_error)))
            }
            // Logged after navigation in every error branch.
            state.exception.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = QrLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the view hierarchy is not held after the view is gone.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending expiry. onResume posts it again while a Success state is shown.
        handler.removeCallbacks(expiryRunnable)
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws, so the two calls must stay in matching lifecycle callbacks.
        activity?.unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()
        // Re-arms the expiry that onPause cancelled, using the last posted result; the delay is
        // recomputed from the current time, so a code that expired while paused closes the screen
        // at once.
        val state = viewModel.qrCodeLiveData.value
        if (state is Result2.Success) {
            scheduleQrExpiry(state.data.qrCode)
        }
        activity?.let {
            // Registered as not exported, so broadcasts from other apps do not reach the receiver.
            ContextCompat.registerReceiver(
                it,
                receiver,
                IntentFilter("android.intent.qr_broadcast"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader stays visible until a success result hides it; the error path navigates away
        // instead.
        binding.loadingIndicator.visibility = View.VISIBLE
        binding.backButton.requestFocus()

        viewModel.qrCodeLiveData.observe(viewLifecycleOwner) { state ->
            onQrStateChanged(state)
        }
        // Runs on every view creation, so a recreated view first receives the last posted value
        // through the observer and then a freshly requested code.
        viewModel.requestQrCode(np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://login.service.example/"))
        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(it: View) {
        activity?.onBackPressed()
    }

    /**
     * Shows a toast only if the activity's content view exists, then pops the back stack to leave
     * this screen.
     */
    private fun onQrExpired() {
        val view = activity?.findViewById<View>(android.R.id.content)
        if (view != null) {
            ToastHelper.showMessage(view, "QR Code Expired.", Toast.LENGTH_LONG)
        }
        activity?.supportFragmentManager?.popBackStack()
    }


    // Closes the screen when the expiry time carried in the QR code's JWT is reached
    private fun scheduleQrExpiry(qrCode: String?) {
        // A code that is not a decodable JWT, or that has no exp claim, gives a null expiry; the
        // delay then becomes 0 minus the current time, which is negative, so the expiry runs at
        // once. An exp 60 s from now gives a 60000 ms delay.
        val expiryDate = try {
            JWT(qrCode?:"").expiresAt
        } catch (e: DecodeException) { null }
        val currentDate = Date()
        // Removing first keeps at most one pending expiry when onResume and a new success result
        // both schedule it.
        handler.removeCallbacks(expiryRunnable)
        handler.postDelayed(expiryRunnable, (expiryDate?.time ?: 0L) - currentDate.time)
    }

    /**
     * Any exception from parsing or forwarding shows a toast only when the context is an Activity;
     * otherwise it is dropped silently.
     */
    inner class QrLoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context != null && intent != null && intent.hasExtra("data")) {
                try {
                    val store = LoginSessionStore(context)
                    val response = store.parseLoginResponse(intent.getStringExtra("data").toString())
                    forwardLoginCompletion(response)
                } catch (e: Exception) {
                    val activity = if (context is Activity) {
                        context
                    } else null
                    if (activity != null) {
                        val view = activity.findViewById<View>(android.R.id.content)
                        if (view != null) {
                            ToastHelper.showMessage(
                                view,
                                "Error parsing login response.",
                                Toast.LENGTH_SHORT
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Created with the fragment, so the same instance is registered and unregistered on each
     * resume and pause.
     */
    private val receiver = QrLoginReceiver()

}
