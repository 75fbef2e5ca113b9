/*
 * Shows a login-flow error screen with a serial number and a message passed through arguments and
 * a Retry/back button; for serial 1503 it also shows a Wi-Fi settings button. newInstance writes
 * the arguments and onViewCreated reads them through the FragmentArgs helpers, and the view
 * binding exists only between onCreateView and onDestroyView. Showing the screen also overwrites
 * two startup preference values with empty strings.
 */
package app.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.login.host.LoginFragmentBase
import app.ui.binding.FragmentErrorBinding
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class ErrorFragment : LoginFragmentBase() {

    private var _binding: FragmentErrorBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When called from onCreateView, the fragment's own view is not yet set, so only the
        // activity's focused view can be used; if nothing has focus, nothing is hidden.
        val view = activity?.currentFocus ?: view

        view?.let {
            imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    companion object {
        private const val ARGS_SERIAL = "args_serial"
        private const val ARGS_PASSWORD = "args_password"
        private const val ARGS_IS_RETRY = "args_is_retry"

        fun newInstance(serial: Int, errorMessage: String, isRetry: Boolean) = ErrorFragment().apply {
            arguments = Bundle().apply {
                putInt(ErrorFragment.ARGS_SERIAL, serial)
                // The message is stored under ARGS_PASSWORD and shown in passwordText by
                // onViewCreated.
                putString(ErrorFragment.ARGS_PASSWORD, errorMessage)
                putBoolean(ErrorFragment.ARGS_IS_RETRY, isRetry)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        hideKeyboard()
        _binding = FragmentErrorBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.errorText.text = "ERROR: ${getIntArg(ARGS_SERIAL)}"
        binding.passwordText.text = getStringArg(ARGS_PASSWORD)

        // The text is set only for retries; otherwise the button keeps the text from the layout,
        // and either way a click goes back.
        if (getBooleanArg(ARGS_IS_RETRY)) {
            binding.retryButton.text = "Retry"
        }

        context?.let {
            PrefsHelper.putStartupString(it, "CURRENT_ROOM_NAME", "")
            PrefsHelper.setStartupString(it, "HOTEL_SECRET_CODE", "")
        }

        binding.retryButton.requestFocus()
        binding.retryButton.setOnClickListener(::onBackClick)

        // Because this focus request runs after the retry button's, the Wi-Fi button ends up with
        // focus for this serial.
        if (getIntArg(ARGS_SERIAL) == 1503) {
            binding.wifiButton.visibility = View.VISIBLE
            binding.wifiButton.requestFocus()
        }

        binding.wifiButton.setOnClickListener(::onWifiSettingsClick)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackClick(view: android.view.View) {
        activity?.onBackPressed()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onWifiSettingsClick(view: android.view.View) {
        context?.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
}
