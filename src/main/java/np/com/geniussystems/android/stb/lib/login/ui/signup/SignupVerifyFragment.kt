/*
 * Runs a signup verification screen where the user enters a code sent to an email address or
 * another contact value, then submits it or asks for a new code. Clicks call into
 * SignupVerifyViewModel, and its LiveData results come back to the handlers. A validate result
 * either completes login or reports an error. A resend result restarts the countdown. The resend
 * button is enabled only once the countdown has written 0:00 to the timer text.
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import databinding.SignupVerifyBinding
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupResendRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupValidateRequest
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import np.com.geniussystems.android.mobile.iptv.R
import app.errors.SdkConfig
import ui.showMessage

class SignupVerifyFragment : LoginFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window makes
     * checkNotNull throw IllegalStateException.
     */
    private var _binding: SignupVerifyBinding? = null
    private val binding get() = checkNotNull(_binding)

    /**
     * Only one timer runs at a time: startCountdown cancels this one before replacing it, and
     * onDestroyView cancels and drops it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds until the current code expires, read from the arguments and replaced by the server's
     * value after each successful resend; both paths fall back to 120.
     */
    private var timeToExpire = 0

    companion object {
        private const val ARG_EMAIL = "arg_email"
        private const val ARG_TIME_TO_EXPIRE = "arg_time_to_expire"
        private const val ARG_NEEDS_RESEND = "arg_needs_resend"

        /**
         * The email argument may hold a non-email value; verifyCode and buildResendRequest decide
         * which slot it goes in by matching it against the email pattern.
         */
        fun newInstance(
            email: String,
            timeToExpire: Int,
            needsResend: Boolean,
        ): SignupVerifyFragment = SignupVerifyFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_EMAIL, email)
                putInt(ARG_TIME_TO_EXPIRE, timeToExpire)
                putBoolean(ARG_NEEDS_RESEND, needsResend)
            }
        }
    }

    private val viewModel: SignupVerifyViewModel by viewModels { createViewModelFactory() }

    /**
     * Supplies the SignupApi from SdkConfig; the viewModels delegate uses this factory only when
     * it has to create the view model.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory = SignupVerifyViewModelFactory(
        SdkConfig.getInstance().signupManager()
    )

    private fun buildResendRequest(email: String): SignupResendRequest? {
        if (email.isEmpty()) return null
        return if (isEmail(email)) {
            SignupResendRequest(email, null)
        } else {
            SignupResendRequest(null, email)
        }
    }

    private fun isEmail(email: String) =
        email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Handles the validate result despite its name. Success passes the login response to
     * forwardLoginCompletion. Failure shows the error message, or a generic string when it is
     * null, and sends AuthState.Error with the status code. A null wrapper is ignored.
     */
    private fun handleResendResult(wrapper: ApiResult<TaggedValue<LoginResponse>, APIError>?) {
        wrapper ?: return
        if (wrapper.hasData) {
            forwardLoginCompletion(wrapper.data.value)
        } else {
            val error = wrapper.error
            binding.root.showMessage(error.message ?: getString(R.string.toast_error_message), Toast.LENGTH_LONG)
            sendNavigation(AuthState.Error(error.statusCode, error.message ?: getString(R.string.toast_error_message)))
        }
    }

    /**
     * On success the countdown restarts from the server's timeToExpire, or 120 seconds when it is
     * absent; on failure only a message is shown and any running timer is left alone.
     */
    private fun handleSignupFormResult(wrapper: ApiResult<TaggedValue<SignupFormResponse>, APIError>?) {
        wrapper ?: return
        if (wrapper.hasData) {
            val response = wrapper.data.value
            timeToExpire = response.timeToExpire ?: 120
            startCountdown(timeToExpire)
            binding.resendButton.isEnabled = false
            binding.root.showMessage(response.message ?: "New code sent", Toast.LENGTH_SHORT)
        } else {
            val error = wrapper.error
            binding.root.showMessage(error.message ?: getString(R.string.toast_error_message), Toast.LENGTH_LONG)
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.verifyButton.isEnabled = !isLoading
        // The text 0:00 is the exact value onFinish writes, so with 1:05 showing, resend stays
        // disabled even after loading ends.
        binding.resendButton.isEnabled = !isLoading && binding.timerText.text == "0:00"
    }

    private fun onVerifyClick(view: View) { verifyCode() }
    /**
     * A missing argument becomes an empty string, which buildResendRequest turns into null, so
     * nothing is sent.
     */
    private fun onResendClick(view: View) { resendCode(arguments?.getString(ARG_EMAIL) ?: "") }

    private fun resendCode(email: String) {
        val request = buildResendRequest(email) ?: return
        viewModel.resendCode(request)
    }

    private fun startCountdown(seconds: Int) {
        countDownTimer?.cancel()
        binding.resendButton.isEnabled = false
        // Counts in milliseconds with a tick each second: 125 seconds gives 125000 ms, and a tick
        // with 65000 ms left shows 65 / 60 = 1 and 65 % 60 = 5 as 1:05.
        countDownTimer = object : CountDownTimer((seconds * 1000).toLong(), 1000L) {
            override fun onTick(ms: Long) {
                val s = (ms / 1000).toInt()
                binding.timerText.text = "%d:%02d".format(s / 60, s % 60)
            }
            override fun onFinish() {
                // This exact text is what updateLoadingState checks before enabling resend.
                binding.timerText.text = "0:00"
                binding.resendButton.isEnabled = true
                // Repeats the enable after the messages already queued on the view have run.
                binding.root.post { binding.resendButton.isEnabled = true }
                binding.resendButton.requestFocus()
            }
        }.also { it.start() }
    }

    private fun verifyCode() {
        val argEmail = arguments?.getString(ARG_EMAIL) ?: ""
        val code = binding.codeInput.text.toString().trim()

        // A blank or whitespace-only code is rejected locally with a message and no request.
        if (code.isEmpty()) {
            binding.root.showMessage(getString(R.string.toast_code_empty), Toast.LENGTH_SHORT)
            return
        }

        // Build.ID is sent as the device model and the secure Android ID as the device id. A null
        // reading or any exception gives an empty id instead of stopping verification.
        val deviceModel = Build.ID
        val deviceId = try {
            Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (_: Exception) { "" }

        // Matches buildResendRequest: an email-shaped argument fills the email field, and anything
        // else fills the mobile field.
        val (emailValue, mobileValue) = if (isEmail(argEmail)) argEmail to null else null to argEmail

        viewModel.validate(
            SignupValidateRequest(code, emailValue, mobileValue, deviceModel, deviceId)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SignupVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The timer is cancelled before the binding is cleared because its callbacks write to the
        // binding and would throw once it is null.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = arguments?.getString(ARG_EMAIL) ?: ""
        // Missing arguments fall back to 120 seconds and no resend.
        timeToExpire = arguments?.getInt(ARG_TIME_TO_EXPIRE, 120) ?: 120
        val needsResend = arguments?.getBoolean(ARG_NEEDS_RESEND, false) ?: false

        binding.emailText.text = email
        binding.codeInput.requestFocus()

        if (needsResend) {
            // Clearing the flag in the arguments means a recreated view starts the countdown
            // instead of requesting another code.
            arguments?.putBoolean(ARG_NEEDS_RESEND, false)
            resendCode(email)
        } else {
            startCountdown(timeToExpire)
        }

        // LiveData hands its latest value to an observer when it starts, so a resend started above
        // is not lost; a recreated view also receives the last stored results again.
        viewModel.loginResult.observe(viewLifecycleOwner) { handleResendResult(it) }
        viewModel.signupForm.observe(viewLifecycleOwner) { handleSignupFormResult(it) }
        viewModel.loading.observe(viewLifecycleOwner) { updateLoadingState(it) }

        binding.verifyButton.setOnClickListener { onVerifyClick(it) }
        binding.resendButton.setOnClickListener { onResendClick(it) }
    }
}
