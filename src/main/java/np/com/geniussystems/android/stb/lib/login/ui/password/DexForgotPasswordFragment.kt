/*
 * Runs a password-reset form. The user enters an e-mail address, the fragment validates it locally
 * and hands it to DexForgotPasswordViewModel, then reacts to the view model's resetResult and
 * loading LiveData. An empty field gets an inline error, and a malformed address gets a toast.
 * After the first submit, a text watcher re-checks emptiness on every edit. A successful reset
 * shows the server's message and moves to the DexPassword state, while a failure shows the error
 * message and keeps the user on this screen.
 */
package np.com.geniussystems.android.stb.lib.login.ui.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import databinding.DexForgotPasswordBinding
import factory.ViewModelFactory
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import np.com.geniussystems.android.stb.R
import np.com.geniussystems.android.stb.lib.login.ui.forgotpassword.DexForgotPasswordViewModel
import np.com.geniussystems.library.client_sdk_android.model.forgotpassword.ResetPasswordResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import app.errors.SdkConfig
import app.ui2.ToastHelper

/**
 * Dex forgot password screen: asks for an e-mail address and requests a password reset.
 */
class DexForgotPasswordFragment : LoginFragmentBase() {

    // ViewBinding
    private var _binding: DexForgotPasswordBinding? = null
    /**
     * This non-null accessor is valid only between onCreateView and onDestroyView. Reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    // ViewModel
    private val viewModel: DexForgotPasswordViewModel by viewModels {
        // The factory supplies the SDK's forgot-password API to the view model. The view model is
        // scoped to this fragment and survives configuration changes.
        ViewModelFactory(SdkConfig.getInstance().getForgotPasswordApi())
    }

    // State
    private var submitted = false

    // ========================================
    // Lifecycle Methods
    // ========================================

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and never touch a null binding.
        viewModel.resetResult.observe(viewLifecycleOwner) { result -> handleResetResult(result) }
        viewModel.loading.observe(viewLifecycleOwner) { loading -> handleLoadingState(loading) }

        addEmailWatcher()

        binding.submitButton.setOnClickListener { view -> onSubmitClicked(view) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DexForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.email.requestFocus()
    }

    // ========================================
    // Override Methods
    // ========================================

    override fun allowBackPress(): Boolean = true

    // ========================================
    // Private Methods
    // ========================================

    private fun handleResetResult(result: ApiResult<TaggedValue<ResetPasswordResponse>, APIError>?) {
        // A null value carries no outcome, so it is skipped.
        if (result == null) return

        if (result.hasData()) {
            // Falls back to a local string when the server sends no message. Only on success does
            // the flow move on to the DexPassword state, after clearing the result.
            val message = result.data.value.message ?: getString(R.string.reset_password_default_message)
            ToastHelper.showMessage(binding.root, message, Toast.LENGTH_LONG)
            viewModel.clearResult()

            sendNavigation(AuthState.DexPassword)
        } else {
            val error = result.error
            val message = error.message ?: getString(R.string.reset_password_error_default_message)
            ToastHelper.showMessage(binding.root, message, Toast.LENGTH_LONG)
            viewModel.clearResult()
        }
    }

    private fun handleLoadingState(loading: Boolean) {
        // Disabling submit while a request is loading stops a second tap from sending a duplicate
        // reset request.
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.submitButton.isEnabled = !loading
    }

    private fun onSubmitClicked(view: View) {
        // This is set before validation, so even a failed first attempt turns on live re-checking
        // in the text watcher.
        submitted = true

        val email = binding.email.text.toString().trim()

        // Reset errors
        binding.emailError.visibility = View.INVISIBLE

        // Reset background
        binding.email.setBackgroundResource(R.drawable.bg_input_normal)

        // Validation
        if (email.isEmpty()) {
            binding.emailError.text = getString(R.string.email_required)
            binding.emailError.visibility = View.VISIBLE
            binding.email.setBackgroundResource(R.drawable.bg_input_error)
            return
        }

        // A non-empty but malformed address, such as "name@", only gets a toast. The inline error
        // and error background are kept for the empty case.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastHelper.showMessage(binding.root, getString(R.string.email_invalid), Toast.LENGTH_LONG)
            return
        }

        viewModel.requestPasswordReset(email)
    }

    private fun addEmailWatcher() {
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Before the first submit, typing never shows errors.
                if (submitted) {
                    updateEmailError()
                }
            }
        })
    }

    /**
     * Re-checks only emptiness. The e-mail format is checked again only on submit.
     */
    private fun updateEmailError() {
        binding.email.setBackgroundResource(R.drawable.bg_input_normal)
        binding.emailError.visibility = View.INVISIBLE

        val email = binding.email.text.toString().trim()
        if (email.isEmpty()) {
            binding.emailError.text = getString(R.string.email_required)
            binding.emailError.visibility = View.VISIBLE
            binding.email.setBackgroundResource(R.drawable.bg_input_error)
        }
    }

    companion object {
        fun newInstance(): DexForgotPasswordFragment = DexForgotPasswordFragment()
    }
}
