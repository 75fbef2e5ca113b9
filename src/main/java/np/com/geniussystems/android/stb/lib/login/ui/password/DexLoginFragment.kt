/*
 * Runs the login form. It collects a username or e-mail and a password, checks that both are
 * filled, and packages them with device identifiers into a DexLoginModel. That model is sent to
 * the host as an Authentication navigation state. onViewCreated stores the device's ANDROID_ID in
 * UniqueAndroid.ID before any login can be submitted, and onLoginClicked reads it back. The
 * password field and its visibility toggle share one underline background through their focus
 * listeners, and the toggle switches the password between masked and plain text. The
 * forgot-password link navigates to the DexForgotPassword state.
 */
package np.com.geniussystems.android.stb.lib.login.ui.password

import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import databinding.DexLoginBinding
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import np.com.geniussystems.android.stb.R
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid
import np.com.geniussystems.library.client_sdk_android.model.login.DexLoginModel
import app.ui2.ToastHelper

/**
 * Dex login screen: username or e-mail plus password, with password visibility toggle
 * and a link to the forgot password screen.
 */
class DexLoginFragment : LoginFragmentBase() {

    /**
     * Null outside the view lifecycle. Every !! access assumes onCreateView has run and
     * onDestroyView has not.
     */
    private var binding: DexLoginBinding? = null
    /**
     * Starts masked. Each toggle tap flips it together with the icon and the transformation
     * method.
     */
    private var passwordVisible = false

    companion object {
        fun newInstance(): DexLoginFragment = DexLoginFragment()
    }

    // ========================================
    // Lifecycle Methods
    // ========================================

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Setup listeners
        binding!!.passwordToggle.setOnClickListener { view -> onTogglePasswordClicked(view) }
        // The toggle and the password input both drive the same underline, so focus on either one
        // highlights the field.
        binding!!.passwordToggle.setOnFocusChangeListener { view, hasFocus -> onToggleFocusChanged(view, hasFocus) }
        binding!!.passwordInput.setOnFocusChangeListener { view, hasFocus -> onPasswordFocusChanged(view, hasFocus) }
        binding!!.forgotPasswordLink.setOnClickListener { view -> onNavigationClicked(view) }
        binding!!.loginButton.setOnClickListener { view -> onLoginClicked(view) }

        // Request focus on username
        binding!!.usernameInput.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DexLoginBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize UniqueAndroid ID
        try {
            // ANDROID_ID may come back null. A null value or any exception leaves UniqueAndroid.ID
            // as an empty string, which is still sent with the login model.
            val id = Settings.Secure.getString(
                requireActivity().contentResolver,
                Settings.Secure.ANDROID_ID
            )
            UniqueAndroid.ID = id ?: ""
        } catch (e: Exception) {
            UniqueAndroid.ID = ""
        }
    }

    // ========================================
    // Private Validation Methods
    // ========================================

    private fun isValidEmail(email: String): Boolean {
        return email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun onTogglePasswordClicked(view: View) {
        if (passwordVisible) {
            // Hide password
            passwordVisible = false
            binding!!.passwordToggleIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_password_hide)
            )
            binding!!.passwordInput.transformationMethod = PasswordTransformationMethod()
        } else {
            // Show password
            passwordVisible = true
            binding!!.passwordToggleIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_password_show)
            )
            // A null transformation method shows the characters as typed.
            binding!!.passwordInput.transformationMethod = null
        }
    }

    private fun onToggleFocusChanged(view: View, hasFocus: Boolean) {
        // Change toggle icon color based on focus
        val color = ContextCompat.getColor(
            requireContext(),
            if (hasFocus) android.R.color.black else android.R.color.white
        )
        // The icon is tinted black when the toggle has focus and white otherwise.
        binding!!.passwordToggleIcon.setColorFilter(color)

        // Change field background based on focus
        updateFieldBackground(hasFocus)
    }

    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        updateFieldBackground(hasFocus)
    }

    private fun onNavigationClicked(view: View) {
        sendNavigation(AuthState.DexForgotPassword)
    }

    private fun onLoginClicked(view: View) {
        // Validate username
        if (binding!!.usernameInput.text.isNullOrEmpty()) {
            ToastHelper.showMessage(binding!!.root, getString(R.string.username_required), Toast.LENGTH_LONG)
            return
        }

        // Validate password
        if (binding!!.passwordInput.text.isNullOrEmpty()) {
            ToastHelper.showMessage(binding!!.root, getString(R.string.password_required), Toast.LENGTH_LONG)
            return
        }

        val username = binding!!.usernameInput.text.toString().trim()
        // The username is trimmed but the password is taken as typed, so any spaces in it are
        // kept.
        val password = binding!!.passwordInput.text.toString()

        // Determine if username/email is email or phone
        val loginId = Build.ID
        val uuid = UniqueAndroid.ID
        val phone = if (isValidEmail(username)) null else username
        val email = if (isValidEmail(username)) username else null

        // Create DexLoginModel
        val model = DexLoginModel(
            deviceId = loginId,
            deviceUniqueId = uuid,
            mobileNo = phone,
            password = password,
            email = email
        )

        // The host receives the credentials in the navigation state. The inputs are then emptied
        // so the password does not stay on screen.
        sendNavigation(AuthState.Authentication(model))

        // Clear fields
        binding!!.usernameInput.setText("")
        binding!!.passwordInput.setText("")
    }

    private fun updateFieldBackground(hasFocus: Boolean) {
        binding!!.passwordUnderline.setBackgroundResource(
            if (hasFocus) R.drawable.bg_underline_focused else R.drawable.bg_underline_normal
        )
    }
}
