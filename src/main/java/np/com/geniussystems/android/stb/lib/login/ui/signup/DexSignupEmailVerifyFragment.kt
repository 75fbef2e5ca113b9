/*
 * Runs the email one-time-code step of signup. When the view is created, it reads five arguments,
 * asks the view model to send a code, and shows the address and a countdown. The view model's
 * three LiveData streams drive the screen: a send result starts or clears the countdown, a verify
 * result passes the stored login response to forwardLoginCompletion, and the loading flag disables
 * the buttons. canResend and isLoading together decide whether resend is enabled, and that in turn
 * sets where left focus goes from skip. The timer and the binding exist only between onCreateView
 * and onDestroyView.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.login.host.LoginFragmentBase
import databinding.DexSignupEmailVerifyBinding
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupEmailOtpValidateRequest
import np.com.geniussystems.android.mobile.iptv.R
import app.errors.SdkConfig
import app.ui2.ToastHelper

class DexSignupEmailVerifyFragment : LoginFragmentBase() {

    private var _binding: DexSignupEmailVerifyBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Holds at most one timer; startCountdown cancels the previous one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Becomes true only when a countdown finishes or a send request fails.
     */
    private var canResend = false
    /**
     * Follows the latest loading state so that resend stays disabled during any request.
     */
    private var isLoading = false

    /**
     * The factory builds the view model from the signup manager, and the view model lives as long
     * as the fragment, not its view.
     */
    private val viewModel: DexSignupEmailVerifyViewModel by viewModels {
        DexSignupEmailVerifyViewModelFactory(
            SdkConfig.getInstance().getSignupManager()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DexSignupEmailVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The timer is cancelled before _binding is cleared, so onTick or onFinish can no longer
        // write to a destroyed view.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // orEmpty turns a missing argument into "", so the single emptiness check below catches
        // it.
        val email = arguments?.getString(ARG_EMAIL).orEmpty()
        val accessToken = arguments?.getString(ARG_ACCESS_TOKEN).orEmpty()
        val resellerId = arguments?.getString(ARG_RESELLER_ID).orEmpty()
        val subscriberId = arguments?.getString(ARG_SUBSCRIBER_ID).orEmpty()
        // API 33 and later use the typed overload; older versions use the deprecated call, and as?
        // yields null for a wrong type.
        val loginResponse = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(ARG_LOGIN_RESPONSE, LoginResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(ARG_LOGIN_RESPONSE) as? LoginResponse
        }

        // On any missing argument the method returns before observers and click listeners are
        // attached, so the screen shows only the error.
        if (email.isEmpty() || accessToken.isEmpty() || resellerId.isEmpty() ||
            subscriberId.isEmpty() || loginResponse == null
        ) {
            ToastHelper.showMessage(binding.root, getString(R.string.genericError), Toast.LENGTH_LONG)
            return
        }

        binding.emailText.text = email
        // The timer shows "0:00" and resend stays disabled until the first send result arrives.
        binding.timerText.text = "0:00"
        canResend = false
        updateResendButton()
        binding.otpInput.requestFocus()
        // The request goes out before the observers are attached; LiveData keeps the latest value
        // and delivers it once observing starts. Because this runs in onViewCreated, every new
        // view sends a new code.
        requestOtp(email, accessToken, resellerId, subscriberId)

        viewModel.otpRequestResult.observe(viewLifecycleOwner) { result ->
            if (result == null) {
                return@observe
            }
            if (result.hasData()) {
                val response = result.getData().value
                // Falls back to 120 seconds when the response gives no expiry.
                startCountdown(response.timeToExpire ?: 120)
                ToastHelper.showMessage(
                    binding.root,
                    response.message ?: getString(R.string.otpSent),
                    Toast.LENGTH_SHORT
                )
            } else {
                // After a failed send the countdown stops and resend is enabled at once, so the
                // user can retry.
                countDownTimer?.cancel()
                countDownTimer = null
                binding.timerText.text = "0:00"
                canResend = true
                updateResendButton()
                ToastHelper.showMessage(
                    binding.root,
                    result.getError().message ?: getString(R.string.genericError),
                    Toast.LENGTH_LONG
                )
            }
        }

        viewModel.verifyResult.observe(viewLifecycleOwner) { result ->
            if (result == null) {
                return@observe
            }
            if (result.hasData()) {
                // On success the stored login response is forwarded first, and then any server
                // message is shown.
                forwardLoginCompletion(loginResponse)
                result.getData().value.message?.let { message ->
                    ToastHelper.showMessage(binding.root, message, Toast.LENGTH_SHORT)
                }
                setLoading(false)
            } else {
                setLoading(false)
                ToastHelper.showMessage(
                    binding.root,
                    result.getError().message ?: getString(R.string.genericError),
                    Toast.LENGTH_LONG
                )
            }
        }

        // The view model toggles this flag for both send and verify calls.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            applyLoadingState(loading)
        }

        binding.verifyButton.setOnClickListener {
            submitOtp(email, accessToken, resellerId, subscriberId)
        }

        binding.resendButton.setOnClickListener {
            requestOtp(email, accessToken, resellerId, subscriberId)
        }

        // Skip forwards the same login response without verifying the email.
        binding.skipButton.setOnClickListener {
            forwardLoginCompletion(loginResponse)
        }

        // Sets the starting left-focus target from skip.
        updateNextFocus()
    }

    private fun requestOtp(
        email: String,
        accessToken: String,
        resellerId: String,
        subscriberId: String
    ) {
        val request = DexSignupEmailOtpRequest(resellerId, subscriberId, accessToken, email)
        viewModel.requestOtp(request)
    }

    private fun submitOtp(
        email: String,
        accessToken: String,
        resellerId: String,
        subscriberId: String
    ) {
        // The input is trimmed, so an entry of only whitespace counts as empty.
        val otp = binding.otpInput.text.toString().trim()
        if (otp.isEmpty()) {
            ToastHelper.showMessage(
                binding.root,
                getString(R.string.otpRequired),
                Toast.LENGTH_SHORT
            )
            return
        }

        val request = DexSignupEmailOtpValidateRequest(
            resellerId,
            subscriberId,
            accessToken,
            email,
            otp
        )
        // Disables the buttons at once, before the view model's loading stream reports the change.
        setLoading(true)
        viewModel.validateOtp(request)
    }

    /**
     * Has the same effect as applyLoadingState; submitOtp and the verify observer call it
     * directly.
     */
    private fun setLoading(loading: Boolean) {
        isLoading = loading
        binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        binding.verifyButton.isEnabled = !loading
        binding.skipButton.isEnabled = !loading
        binding.skipButton.alpha = if (loading) 0.45f else 1f
        updateResendButton()
        updateNextFocus()
    }

    private fun applyLoadingState(loading: Boolean) {
        isLoading = loading
        binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
        binding.verifyButton.isEnabled = !loading
        binding.skipButton.isEnabled = !loading
        binding.skipButton.alpha = if (loading) 0.45f else 1f
        updateResendButton()
        updateNextFocus()
    }

    private fun startCountdown(seconds: Int) {
        countDownTimer?.cancel()
        canResend = false
        updateResendButton()
        // Example: 120 seconds gives 120000 ms, ticking every 1000 ms.
        countDownTimer = object : CountDownTimer((seconds * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 119500 ms gives 119 s, shown as "1:59".
                val totalSeconds = (millisUntilFinished / 1000).toInt()
                binding.timerText.text = String.format(
                    "%d:%02d",
                    totalSeconds / 60,
                    totalSeconds % 60
                )
            }

            // When the countdown expires, resend is enabled and receives focus.
            override fun onFinish() {
                binding.timerText.text = "0:00"
                canResend = true
                updateResendButton()
                binding.resendButton.requestFocus()
            }
        }.start()
    }

    private fun updateResendButton() {
        // Resend is enabled only after an expiry or a failed send, and never while loading.
        binding.resendButton.isEnabled = canResend && !isLoading
        updateNextFocus()
    }

    private fun updateNextFocus() {
        // Left focus from skip goes to resend when it is enabled, otherwise to verify, so it never
        // targets a disabled resend button.
        binding.skipButton.nextFocusLeftId = if (binding.resendButton.isEnabled) {
            R.id.resendButton
        } else {
            R.id.verifyButton
        }
    }

    companion object {
        private const val ARG_EMAIL = "arg_email"
        private const val ARG_ACCESS_TOKEN = "arg_access_token"
        private const val ARG_RESELLER_ID = "arg_reseller_id"
        private const val ARG_SUBSCRIBER_ID = "arg_subscriber_id"
        private const val ARG_LOGIN_RESPONSE = "arg_login_response"

        /**
         * Stores each value under the keys that onViewCreated reads; the login response is stored
         * as a Serializable.
         */
        fun newInstance(
            email: String,
            accessToken: String,
            resellerId: String,
            subscriberId: String,
            loginResponse: LoginResponse
        ): DexSignupEmailVerifyFragment {
            return DexSignupEmailVerifyFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EMAIL, email)
                    putString(ARG_ACCESS_TOKEN, accessToken)
                    putString(ARG_RESELLER_ID, resellerId)
                    putString(ARG_SUBSCRIBER_ID, subscriberId)
                    putSerializable(ARG_LOGIN_RESPONSE, loginResponse)
                }
            }
        }
    }
}
