/*
 * A login screen fragment that takes a phone number, checks the account's status, then asks for a
 * password and signs in. Typing a number and pressing GO calls checkStatus on
 * LoginWithNTCViewModel. The status observer keeps the response in statusResponse, starts
 * fetchBtbn and switches to password entry. DONE on the password field builds an
 * NTSmartUserLoginModel for login, and the loginResult observer either forwards the tokens or
 * swaps in the error panels. passwordMode decides which field gets keys and editor actions, and
 * handleKeyEvent touches binding, so it must only be called while the view exists.
 */
package np.com.geniussystems.android.stb.lib.login.ui.ntc

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.login.host.LoginFragmentBase
import app.errors.SdkConfig
import app.ui.binding.ScreenBinding
import app.ui2.PrefsDialogHelper
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.lib.login.ui.authentication.AuthViewModel
import np.com.geniussystems.android.stb.lib.login.ui.authentication.AuthViewModelFactory
import np.com.geniussystems.batabaran.response.Batabaran
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.NTSmartUserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.ntcLogin.NTStatusCheckResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class LoginWithNTC : LoginFragmentBase() {
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window it throws a
     * NullPointerException.
     */
    val binding get() = _binding!!
    /**
     * Null until onViewCreated creates it with an AndroidViewModelFactory, so every use goes
     * through a safe call.
     */
    private var ntcViewModel: LoginWithNTCViewModel? = null
    private var _binding: ScreenBinding? = null
    /**
     * False while the phone number is being typed. It becomes true only after an activated status
     * and sends digit keys to the password field. While it is true, GO on the phone field is
     * ignored.
     */
    private var passwordMode = false
    /**
     * Last successful status body. The password submit, the retry button and the 400 branch all
     * read username and resellerId from it, so those paths depend on an earlier successful status
     * check.
     */
    private var statusResponse: NTStatusCheckResponse? = null
    /**
     * Pending callbacks posted by showMessage, kept so the next message can cancel them before
     * they hide the new text.
     */
    private var hideRunnable: Runnable? = null
    private var goneRunnable: Runnable? = null

    /**
     * Both delegates ask for AuthViewModel with the default key from the same fragment store, so
     * they resolve to one shared instance; the two names only separate the btbn and login uses.
     */
    private val btbnModel by viewModels<AuthViewModel> { AuthViewModelFactory(this,arguments) }
    private val loginModel by viewModels<AuthViewModel> { AuthViewModelFactory(this,arguments) }

    /**
     * Slides the message row in, plays the out animation after 4000 ms, then sets the row GONE
     * once that animation's duration has passed. Example: a message at 0 s and another at 3 s
     * cancels the first timers, so the second stays until 7 s.
     */
    private fun showMessage(message: String) {
        val messageIn = AnimationUtils.loadAnimation(context, R.anim.message_in)
        val messageOut = AnimationUtils.loadAnimation(context, R.anim.message_out)

        binding.messageText.text = message
        val row = binding.thirdLayout
        row.clearAnimation()
        // row.handler is null when the row is not attached, and then the old callbacks are not
        // removed.
        hideRunnable?.let { row.handler?.removeCallbacks(it) }
        goneRunnable?.let { row.handler?.removeCallbacks(it) }

        row.visibility = View.VISIBLE
        row.startAnimation(messageIn)

        hideRunnable = Runnable {
            row.startAnimation(messageOut)
            goneRunnable = Runnable { row.visibility = View.GONE }.also { row.postDelayed(it, messageOut.duration) }
        }.also { row.postDelayed(it, 4_000L) }
    }

    /**
     * Replaces the input panels with the error panels and shows the code through
     * R.string.error_code.
     */
    private fun showError(message : String, showRetryButton: Boolean,code:Int){
        binding.fourthLayout.visibility = View.VISIBLE
        binding.fifthLayout.visibility = View.VISIBLE
        binding.textView4.text = getString(R.string.error_code, code)
        binding.textView5.text = message

        binding.iconImage.visibility = View.GONE
        binding.separatorView.visibility = View.GONE
        binding.firstLayout.visibility = View.GONE
        binding.secondLayout.visibility = View.GONE


        // The retry button gets focus when it is shown, so key navigation lands on it.
        if (showRetryButton){
            binding.tertiaryButton.visibility = View.VISIBLE
            binding.tertiaryButton.requestFocus()
        }else{
            binding.tertiaryButton.visibility = View.GONE
        }


        // Code 1503 overrides the retry choice. The retry button is hidden even if it was
        // requested, and the Wi-Fi settings button is shown and focused instead.
        if(code == 1503){
            binding.tertiaryButton.visibility = View.GONE
            binding.secondaryButton.visibility = View.VISIBLE
            binding.secondaryButton.requestFocus()
        }else{
            binding.secondaryButton.visibility = View.GONE
        }

    }



    /**
     * Returns false until loginResult has held any value, success or error. Before the first login
     * answer the back press is refused.
     */
    override fun allowBackPress(): Boolean {
        return loginModel.loginResult.value != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        _binding = ScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super.onDestroyView releases the old view tree. Any later
        // binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editText.requestFocus()
        val imm =
            binding.editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)

        val app = requireActivity().application
        ntcViewModel =
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(app)).get(
                LoginWithNTCViewModel::class.java
            )

        // Only GO in phone mode is consumed. Returning false in other cases leaves the action to
        // the default handling.
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO && !passwordMode) {
                // The raw text length is checked but the text is trimmed only when sent, so
                // surrounding spaces count toward the 10 characters.
                if (binding.editText.text?.length == 10) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.textView2.visibility = View.GONE
                    binding.textView6.visibility = View.GONE
                    binding.editText.visibility = View.GONE
                    imm.hideSoftInputFromWindow(binding.editText.windowToken, 0)
                    // The answer arrives in the getStatus observer below, which hides the progress
                    // bar again.
                    ntcViewModel?.checkStatus(binding.editText.text.toString().trim())
                } else {
                    showMessage("Phone number must be 10 digits.")
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }


        binding.inputEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!binding.inputEditText.text.isNullOrEmpty()) {
                    // If no status has been received, no request is sent, yet passwordMode is
                    // still cleared and the action is consumed.
                    statusResponse?.let {
                        if (statusResponse?.isOttActivated() == 1) {
                            binding.progressBar.visibility = View.VISIBLE
                            binding.textView2.visibility = View.GONE
                            binding.textView6.visibility = View.GONE
                            binding.editText.visibility = View.GONE
                            binding.sixthLayout.visibility = View.GONE
                            binding.textView3.visibility = View.GONE
                            imm.hideSoftInputFromWindow(binding.editText.windowToken, 0)
                            // resellerId goes through its string form into toInt, so it must be a
                            // decimal integer for the request to be built.
                            val loginrequest = NTSmartUserLoginModel(
                                resellerId = statusResponse?.resellerId.toString().toInt(),
                                password = binding.inputEditText.text.toString(),
                                username = statusResponse?.username.toString(),
                                deviceID = Build.ID
                            )

                            loginModel.login(loginModel = loginrequest)

                        } else {
                            showMessage("Your number is not activated.")
                        }
                    }

                    // Clearing passwordMode here means that after any non-empty submit,
                    // handleKeyEvent writes to the phone field again.
                    passwordMode = false
                    return@setOnEditorActionListener true
                } else {
                    showMessage("Please enter your password.")
                }
            }
            return@setOnEditorActionListener false
        }



        // On a 200 answer, each service named auth or resources stores the matching SdkConfig URL
        // under its settings key. Other names are ignored, and the stored value comes from
        // SdkConfig, not from the service entry.
        btbnModel.btbnResult.observe(viewLifecycleOwner) { r: ApiResult<*, *>? ->
            binding.progressBar.visibility = View.GONE
            if (r != null) {
                // Anything other than data with status 200 falls to the else branch, which casts
                // the error to APIError.
                if (r.hasData() && (r.getData() as TaggedValue<*>).status == 200) {
                    ((r.getData() as TaggedValue<*>).value as Batabaran).services?.forEach{ res ->
                        if (res?.name == "auth"){
                            PrefsDialogHelper.saveSetting(activity as Context, "RESOURCE_AUTH_BASE_URL", SdkConfig.instance.authBaseUrl())
                        }else if (res?.name == "resources"){
                            PrefsDialogHelper.saveSetting(activity as Context, "RESOURCE_BASE_URL", SdkConfig.instance.resourceBaseUrl())
                        }
                    }
                } else{
                    showMessage("Error: ${(r.getError() as APIError).statusCode} Message: ${(r.getError() as APIError).message}")
                }
            }
        }


        // Every result first hides the progress bar shown by the GO handler.
        ntcViewModel?.getStatus()?.observe(viewLifecycleOwner) {  r : ApiResult<*, *> ->
            binding.progressBar.visibility = View.GONE
            if (r.hasData() && (r.getData() as TaggedValue<*>).status == 200) {
                // Stored before the activation check, so even a not-activated response replaces
                // the previous statusResponse.
                statusResponse = (r.getData() as TaggedValue<*>).value as NTStatusCheckResponse?
                if (statusResponse?.isOttActivated() == 1) {
                    // The key is username, a dash, then resellerId. Example: username abc and
                    // resellerId 5 give abc-5; a null part appears as the text null.
                    btbnModel.fetchBtbn(statusResponse?.username.plus("-").plus(statusResponse?.resellerId))

                    binding.textView2.visibility = View.GONE
                    binding.textView6.visibility = View.GONE
                    binding.editText.visibility = View.GONE
                    binding.textView3.visibility = View.VISIBLE
                    binding.sixthLayout.visibility = View.VISIBLE
                    binding.inputEditText.requestFocus()
                    imm.showSoftInput(
                        binding.inputEditText, 0
                    )
                    // Set last so digit keys and DONE now go to the password field.
                    passwordMode = true
                } else {
                    // Not activated: the phone entry controls are restored so another number can
                    // be tried.
                    showMessage("OTT service is not activated.Please contact support to activate your service.")
                    passwordMode = false
                    binding.textView2.visibility = View.VISIBLE
                    binding.textView6.visibility = View.VISIBLE
                    binding.editText.visibility = View.VISIBLE
                    binding.textView3.visibility = View.GONE
                    binding.sixthLayout.visibility = View.GONE

                }
            } else {
                // Any failed or non-200 status also returns to phone entry before showing the
                // error code and message.
                passwordMode = false
                binding.textView2.visibility = View.VISIBLE
                binding.textView6.visibility = View.VISIBLE
                binding.editText.visibility = View.VISIBLE
                binding.textView3.visibility = View.GONE
                binding.sixthLayout.visibility = View.GONE
                showMessage("Error: ${(r.getError() as APIError).statusCode} Message: ${(r.getError() as APIError).message}")
            }

        }


        loginModel.loginResult.observe(viewLifecycleOwner) { data: ApiResult<*, *>? ->
            binding.progressBar.visibility = View.GONE
            if (data != null) {
                if(data.hasData()) {
                    // A login counts as good only if both accessToken and refreshToken are
                    // non-blank. Missing either shows error 1514 with retry.
                    if (!((data.getData() as TaggedValue<*>).value as LoginResponse).accessToken.isNullOrBlank()) {
                        if (((data.getData() as TaggedValue<*>).value as LoginResponse).refreshToken.isNotBlank()) {
                            // The progress bar is shown again so it stays up while
                            // forwardLoginResponse takes over.
                            binding.progressBar.visibility = View.VISIBLE
                            forwardLoginResponse((data.getData() as TaggedValue<*>).value as LoginResponse)
                        } else {
                            showError("Cannot get token from the server.", true,1514)
                        }
                    }
                    else {
                        showError( "Cannot get token from the server.",true,1514)
                    }
                }
                else if (data.hasError()) {
                    // The HTTP status code picks the reaction: 400 means session handling, 401 and
                    // 422 mean a message, 404 means a final error, and anything else means a
                    // retryable error.
                    when ((data.getError() as APIError).statusCode) {
                        400 -> {
                            try {
                                // On 400 the error message is passed as MAC, and the activity
                                // finishes only if onSessionExceed returns normally. Any
                                // exception leaves the screen open with a retryable error.
                                onSessionExceed(
                                    payload = (data.getError() as APIError).message,
                                    username = statusResponse?.username.toString(),
                                    password = binding.inputEditText.text.toString(),
                                    resellerId = statusResponse?.resellerId.toString(),
                                    resellerName = ""
                                )
                                activity?.finish()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                // The error panel shows status 400 itself as the code, with retry
                                // enabled.
                                showError((data.getError() as APIError).message ?: "Something went Wrong",true, (data.getError() as APIError).statusCode)
                            }
                        }
                        // A rejected password keeps the password panel visible, so the user can
                        // correct it without the error panels.
                        401, 422 -> {
                            showMessage((data.getError() as APIError).message ?: "")
                            binding.sixthLayout.visibility = View.VISIBLE
                            binding.textView3.visibility = View.VISIBLE
                        }
                        // No retry is offered, and the typed password is cleared so a later
                        // attempt starts empty.
                        404 -> {
                            showError((data.getError() as APIError).message ?: "Something went Wrong",false, (data.getError() as APIError).statusCode)
                            binding.inputEditText.setText("")
                        }
                        else -> {
                            // Any other code, including 1503, reaches showError with its status as
                            // the code, and showError picks the button.
                            showError((data.getError() as APIError).message ?: "Something went Wrong",true, (data.getError() as APIError).statusCode)
                        }
                    }
                }
            }
        }


        // Each of the three buttons grows to 1.15 times its size over 200 ms when it gains focus
        // and shrinks back when it loses focus.
        binding.tertiaryButton.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val anim = ObjectAnimator.ofFloat(v, "scaleX", 1.15f)
                anim.setDuration(200)
                anim.start()
                val anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.15f)
                anim2.setDuration(200)
                anim2.start()
            } else {
                val anim = ObjectAnimator.ofFloat(v, "scaleX", 1.0f)
                anim.setDuration(200)
                anim.start()
                val anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f)
                anim2.setDuration(200)
                anim2.start()
            }
        }
        binding.secondaryButton.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val anim = ObjectAnimator.ofFloat(v, "scaleX", 1.15f)
                anim.setDuration(200)
                anim.start()
                val anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.15f)
                anim2.setDuration(200)
                anim2.start()
            } else {
                val anim = ObjectAnimator.ofFloat(v, "scaleX", 1.0f)
                anim.setDuration(200)
                anim.start()
                val anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f)
                anim2.setDuration(200)
                anim2.start()
            }
        }
        binding.primaryButton.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val anim = ObjectAnimator.ofFloat(v, "scaleX", 1.15f)
                anim.setDuration(200)
                anim.start()
                val anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.15f)
                anim2.setDuration(200)
                anim2.start()
            } else {
                val anim = ObjectAnimator.ofFloat(v, "scaleX", 1.0f)
                anim.setDuration(200)
                anim.start()
                val anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f)
                anim2.setDuration(200)
                anim2.start()
            }
        }

        // Retry restores the input panels but hides the inputs behind the progress bar. It then
        // resends login with the stored statusResponse and the password still in the field.
        binding.tertiaryButton.setOnClickListener {
            binding.fourthLayout.visibility = View.GONE
            binding.fifthLayout.visibility = View.GONE
            binding.iconImage.visibility = View.VISIBLE
            binding.separatorView.visibility = View.VISIBLE
            binding.firstLayout.visibility = View.VISIBLE
            binding.secondLayout.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            binding.textView2.visibility = View.GONE
            binding.textView6.visibility = View.GONE
            binding.editText.visibility = View.GONE
            binding.sixthLayout.visibility = View.GONE
            binding.textView3.visibility = View.GONE
            imm.hideSoftInputFromWindow(binding.editText.windowToken, 0)

            val loginrequest = NTSmartUserLoginModel(
                this.statusResponse?.resellerId.toString().toInt(),
                this.statusResponse?.username.toString(),
                binding.inputEditText.text.toString(),
                Build.ID)
            loginModel.login(loginModel = loginrequest)

        }

        // Returns from the error panels to password entry without sending anything, with the
        // progress bar hidden and the password field focused.
        binding.primaryButton.setOnClickListener {
            binding.fourthLayout.visibility = View.GONE
            binding.fifthLayout.visibility = View.GONE
            binding.iconImage.visibility = View.VISIBLE
            binding.separatorView.visibility = View.VISIBLE
            binding.firstLayout.visibility = View.VISIBLE
            binding.secondLayout.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.textView2.visibility = View.GONE
            binding.textView6.visibility = View.GONE
            binding.editText.visibility = View.GONE
            binding.sixthLayout.visibility = View.VISIBLE
            binding.textView3.visibility = View.VISIBLE
            binding.inputEditText.requestFocus()
            imm.showSoftInput(
                binding.inputEditText, 0
            )
        }
        // Offered only for code 1503; it opens the system Wi-Fi settings screen.
        binding.secondaryButton.setOnClickListener {
            context?.startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
        }
    }

    fun handleKeyEvent(event: KeyEvent?) {
        // Only digit keys are appended. A null event
        // matches neither branch and changes nothing.
        if (event?.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            // The target field follows passwordMode. Each digit's display label is appended by
            // replacing the whole text.
            if (!passwordMode) binding.editText.setText(binding.editText.text.toString() + event?.displayLabel)
            else {
                binding.inputEditText.setText(binding.inputEditText.text.toString() + event?.displayLabel)
            }
        } else if (event?.keyCode == KeyEvent.KEYCODE_DEL) {
            // DEL drops the last character, and on an empty field dropLast leaves it empty.
            if (!passwordMode) binding.editText.setText(binding.editText.text.toString().dropLast(1))
            else {
                binding.inputEditText.setText(binding.inputEditText.text.toString().dropLast(1))
            }
        }
    }

    companion object
}
