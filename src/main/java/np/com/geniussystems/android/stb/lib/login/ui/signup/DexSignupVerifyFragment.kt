/*
 * Drives the screen where a user types the one-time code sent during signup, shows a countdown
 * until a new code may be asked for, and sends verify and resend requests through
 * DexSignupVerifyViewModel. newInstance packs the mobile number, optional email, expiry seconds
 * and a resend flag into the arguments, and onViewCreated and the handlers read them back from
 * there. Button clicks call the view model, whose three LiveData streams come back to
 * handleLoginResult, handleSignupFormResult and applyLoadingState. The timer text also acts as
 * shared state: a loading change enables Resend only once that text reads "0:00".
 */
package np.com.geniussystems.android.stb.lib.login.ui.signup

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.errors.SdkConfig
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import app.ui.binding.DexSignupVerifyBinding
import app.ui2.ToastHelper
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupResendRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.DexSignupValidateRequest
import np.com.geniussystems.library.client_sdk_android.model.signup.SignupFormResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class DexSignupVerifyFragment : LoginFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is read
     * outside that window.
     */
    private var _binding: DexSignupVerifyBinding? = null
    private val binding: DexSignupVerifyBinding
        get() = _binding!!

    /**
     * The factory supplies the SignupApi, because the view model takes it as a constructor
     * argument.
     */
    private val viewModel: DexSignupVerifyViewModel by viewModels {
        DexSignupVerifyViewModelFactory(SdkConfig.getInstance().createSignupApi())
    }

    /**
     * Kept so that each new countdown cancels the previous one, and so that onDestroyView can stop
     * it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds of validity for the current code, taken from the arguments or from the latest resend
     * response.
     */
    private var timeToExpire = 0

    companion object {
        private const val ARG_MOBILE_NO    = "arg_mobile_no"
        private const val ARG_EMAIL        = "arg_email"
        private const val ARG_TIME_EXPIRE  = "arg_time_to_expire"
        private const val ARG_NEEDS_RESEND = "arg_needs_resend"

        /**
         * The arguments are kept with the fragment, so the values and the cleared resend flag are
         * there again when the view is recreated.
         */
        fun newInstance(
            mobileNo: String,
            email: String?,
            timeToExpire: Int,
            needsResend: Boolean
        ): DexSignupVerifyFragment = DexSignupVerifyFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_MOBILE_NO, mobileNo)
                putString(ARG_EMAIL, email)
                putInt(ARG_TIME_EXPIRE, timeToExpire)
                putBoolean(ARG_NEEDS_RESEND, needsResend)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DexSignupVerifyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelled before the binding is cleared, because onTick and onFinish write into the
        // binding.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mobileNo     = arguments?.getString(ARG_MOBILE_NO).orEmpty()
        val email        = arguments?.getString(ARG_EMAIL)
        // A missing argument, or no arguments at all, gives 120 seconds.
        timeToExpire     = arguments?.getInt(ARG_TIME_EXPIRE, 120) ?: 120
        val needsResend  = arguments?.getBoolean(ARG_NEEDS_RESEND, false) ?: false

        binding.mobileText.text = mobileNo
        binding.codeInput.requestFocus()

        // When a resend is needed, the countdown starts only once the resend response arrives in
        // handleSignupFormResult.
        if (needsResend) {
            resendCode(mobileNo, email)
            // Cleared so that recreating the view does not request another code.
            arguments?.putBoolean(ARG_NEEDS_RESEND, false)
        } else {
            startCountdown(timeToExpire)
        }

        viewModel.loginResult.observe(viewLifecycleOwner) { handleLoginResult(it) }
        viewModel.signupFormResult.observe(viewLifecycleOwner) { handleSignupFormResult(it) }
        viewModel.loading.observe(viewLifecycleOwner) { applyLoadingState(it) }

        binding.verifyButton.setOnClickListener { submitVerification() }
        binding.resendButton.setOnClickListener { resendCode(mobileNo, email) }
    }

    private fun submitVerification() {
        // The values are read from the arguments again on each click rather than captured in
        // onViewCreated.
        val mobileNo = arguments?.getString(ARG_MOBILE_NO).orEmpty()
        val email    = arguments?.getString(ARG_EMAIL)
        val code     = binding.codeInput.text.toString().trim()

        if (code.isEmpty()) {
            ToastHelper.showMessage(binding.root, getString(R.string.code_required), Toast.LENGTH_SHORT)
            return
        }

        // If ANDROID_ID is null or can't be read, an empty string is sent and the request still
        // goes out.
        val deviceId = try {
            Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (_: Exception) { "" }

        // deviceId carries Build.ID, while deviceUniqueId carries the ANDROID_ID read above.
        viewModel.validateSignup(
            DexSignupValidateRequest(
                otp      = code,
                deviceId = Build.ID,
                deviceUniqueId = deviceId,
                mobileNo = mobileNo,
                email    = email,
            )
        )
    }

    private fun resendCode(mobileNo: String, email: String?) {
        viewModel.resendCode(DexSignupResendRequest(mobileNo, email))
    }

    private fun startCountdown(seconds: Int) {
        // Stopping the running timer keeps two timers from writing the timer text at once.
        countDownTimer?.cancel()
        binding.resendButton.isEnabled = false
        // For example, 120 seconds becomes a 120000 ms timer that ticks about once a second.
        countDownTimer = object : CountDownTimer((seconds * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 75000 ms remaining gives s = 75, which shows as "1:15".
                val s = (millisUntilFinished / 1000).toInt()
                binding.timerText.text = String.format("%d:%02d", s / 60, s % 60)
            }
            override fun onFinish() {
                binding.timerText.text = "0:00"
                binding.resendButton.isEnabled = true
                // Enable Resend again on the next frame and move focus to it.
                binding.root.post { binding.resendButton.isEnabled = true }
                binding.resendButton.requestFocus()

            }
        }.start()
    }

    private fun applyLoadingState(loading: Boolean) {
        binding.progress.visibility   = if (loading) View.VISIBLE else View.GONE
        binding.verifyButton.isEnabled = !loading
        // Resend is enabled only when nothing is loading and the countdown shows "0:00", so a
        // finished request while "1:15" is shown keeps it disabled.
        binding.resendButton.isEnabled = !loading && binding.timerText.text == "0:00"
    }

    private fun handleLoginResult(
        result: ApiResult<TaggedValue<LoginResponse>, APIError>?
    ) {
        // A null value is ignored.
        result ?: return
        if (result.hasData) {
            val responseData = result.data!!.value
            // With an email argument the token is stored and the email-verify
            // step follows; otherwise the login response is passed on directly.
            val verifyEmail = arguments?.getString(ARG_EMAIL)?.trim().orEmpty()
            // A blank email counts as no email, because the argument is trimmed before the check.
            val isVerifyEmailFlow = verifyEmail.isNotEmpty()
            if (isVerifyEmailFlow) {
                val sanitizedToken = responseData.accessToken.orEmpty()
                // With tokenType "Bearer" and token "abc" this stores "Bearer abc"; an empty or
                // null tokenType stores "abc" alone. The bare token is what goes to AppUtils and
                // into the navigation state.
                val cleanAuth = responseData.tokenType
                    .orEmpty()
                    .takeIf { t -> t.isNotEmpty() }
                    ?.let { t -> "$t $sanitizedToken" }
                    ?: sanitizedToken
                PrefsHelper.putString(requireContext(), "access_token", cleanAuth)
                val resId = AppUtils.getResellerId(sanitizedToken).toString()
                val usrId = AppUtils.getUserId(sanitizedToken)
                // If either id comes back as "0", a failure toast is shown, but the login response
                // is still forwarded instead of going on to email verification.
                if (resId == "0" || usrId == "0") {
                    ToastHelper.showMessage(binding.root, getString(R.string.login_fail), Toast.LENGTH_LONG)
                    forwardLoginCompletion(responseData)
                } else {
                    sendNavigation(
                        AuthState.DexSignUpEmailVerify(
                            email = verifyEmail,
                            accessToken = sanitizedToken,
                            resellerId = resId,
                            subscriberId = usrId,
                            loginResponse = responseData,
                        )
                    )
                }
            } else {
                forwardLoginCompletion(responseData)
            }
        } else {
            // On failure only a toast is shown, using the server message if there is one.
            val error = result.error as APIError
            ToastHelper.showMessage(binding.root, error.message ?: getString(R.string.login_fail), Toast.LENGTH_LONG)
        }
    }

    private fun handleSignupFormResult(
        result: ApiResult<TaggedValue<SignupFormResponse>, APIError>?
    ) {
        result ?: return
        if (result.hasData) {
            val response = result.data!!.value
            // A response without timeToExpire restarts the countdown at 120 seconds.
            val newExpire = response.timeToExpire ?: 120
            timeToExpire = newExpire
            startCountdown(newExpire)
            binding.resendButton.isEnabled = false
            ToastHelper.showMessage(binding.root, response.message ?: "New code sent", Toast.LENGTH_SHORT)
        } else {
            val error = result.error as APIError
            ToastHelper.showMessage(binding.root, error.message ?: getString(R.string.login_fail), Toast.LENGTH_LONG)
        }
    }
}
