/*
 * Signs a user in with Google and turns that account into an app login in three steps. The sign-in
 * screen opens when the view is created, its result triggers a services lookup keyed by the Google
 * id and the reseller, and a successful lookup starts the login. Each step hands off through
 * AuthViewModel's LiveData, observed with the view lifecycle, while the Google id and token travel
 * between steps in the fragment's arguments bundle. Failures and cancellation leave through
 * sendNavigation with an AuthState, and a 400 login error may start session-limit handling and
 * then closes the activity.
 */
package np.com.geniussystems.android.stb.lib.login.ui.google

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.error.getIntArg
import app.error.getStringArg
import app.errors.SdkConfig
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import binding.GoogleLoginBinding
import app.ui2.PrefsDialogHelper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import np.com.geniussystems.android.mobile.iptv.R
import np.com.geniussystems.android.stb.lib.login.ui.authentication.AuthViewModel
import np.com.geniussystems.android.stb.lib.login.ui.authentication.AuthViewModelFactory
import np.com.geniussystems.batabaran.response.Batabaran
import np.com.geniussystems.library.client_sdk_android.model.login.GoogleLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class GoogleLoginFragment : LoginFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: GoogleLoginBinding? = null
    val binding: GoogleLoginBinding get() = _binding!!

    /**
     * Created in onCreateView, which runs before onViewCreated reads its sign-in intent.
     */
    private var signInClient: GoogleSignInClient? = null

    private val viewModel by viewModels<AuthViewModel> { createViewModelFactory() }

    private fun createViewModelFactory(): AuthViewModelFactory {
        return AuthViewModelFactory(this, arguments)
    }

    /**
     * Reports true only once a login result has arrived; before that, loginResult holds null.
     */
    override fun allowBackPress(): Boolean = viewModel.loginResult.value != null

    private fun handleBackClick(view: View) {
        activity?.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code passed to startActivityForResult in onViewCreated.
        if (requestCode == 202) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account: GoogleSignInAccount? = task.getResult(ApiException::class.java)
                // These values are stored in the arguments so that handleResellerResult can read
                // them back after the lookup; a fragment built with newInstance always has a
                // bundle to write into.
                arguments?.putString(
                    "args_username",
                    "gl_" + account?.id
                )
                arguments?.putString(
                    "args_account_token",
                    account?.idToken
                )

                // The serial joins the username and the reseller with a dash, so id 123 and
                // reseller 7 give "gl_123-7".
                viewModel.fetchBtbn(
                    "${getStringArg("args_username")}-${getIntArg("args_reseller")}"
                )
            } catch (e: ApiException) {
                val errorCode = e.statusCode
                // SIGN_IN_CANCELLED
                if (errorCode == 12501) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.sign_in_cancelled),
                        Toast.LENGTH_SHORT
                    ).show()
                    sendNavigation(AuthState.Initial)
                } else {
                    sendNavigation(
                        AuthState.Error(
                            errorCode = errorCode,
                            errorMessage = e.message ?: "Something went wrong.",
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs for every btbnResult value, including the initial null, which is ignored.
     */
    private fun handleResellerResult(result: ApiResult<TaggedValue<Batabaran>, APIError>?) {
        if (result == null) return

        // Anything other than data with status 200 becomes an error navigation and stops the flow
        // before login.
        if (!(result.hasData() && result.data?.status == 200)) {
            sendNavigation(
                AuthState.Error(
                    errorCode = result.error.statusCode,
                    errorMessage = result.error?.message ?: "Something went Wrong"
                )
            )
            return
        }

        // Only the auth and resources entries save a setting; other service names are skipped.
        result.data?.value?.services?.forEach {
            when (it?.name) {
                "auth" -> PrefsDialogHelper.saveSetting(
                    activity as Context, "RESOURCE_AUTH_BASE_URL", SdkConfig.instance.authBaseUrl()
                )

                "resources" -> PrefsDialogHelper.saveSetting(
                    activity as Context, "RESOURCE_BASE_URL", SdkConfig.platform
                )
            }
        }

        // Reuses the id token and username stored in onActivityResult, together with the reseller
        // id set by newInstance.
        viewModel.login(
            GoogleLoginModel(
                token = getStringArg("args_account_token"),
                username = getStringArg("args_username"),
                resellerId = getIntArg("args_reseller")
            )
        )
    }


    /**
     * The error text and back button are hidden first on every call, including the call for the
     * initial null value.
     */
    private fun handleLoginResult(result: ApiResult<TaggedValue<LoginResponse>, APIError>?) {
        binding.errorText.visibility = View.GONE
        binding.backButton.visibility = View.GONE

        if (result == null) return

        if (result.hasData()) {
            val token = result.data?.value?.accessToken
            // Both the access token and the refresh token must be non-blank; otherwise the screen
            // shows a failure and nothing is forwarded.
            if (token.isNullOrBlank() || result.data?.value?.refreshToken.isNullOrBlank()) {
                binding.titleText.text = getString(R.string.login_failed)
                binding.errorText.text = getString(R.string.token_missing)
                binding.errorText.visibility = View.VISIBLE
                return
            } else {
                forwardLoginResponse(result.data!!.value!!)
                binding.titleText.text = getString(R.string.login_success)

                binding.errorText.visibility = View.GONE
                binding.backButton.visibility = View.GONE

            }
            return
        }

        // A result with neither data nor an error changes nothing beyond the hidden views.
        if (result.hasError() == false) return

        if (result.error?.statusCode == 400) {
            try {
                // Session-limit handling runs only for the google login reseller name, with the id
                // token passed as the password; the activity closes in either case.
                if (getStringArg("reseller_name") == "google login") {
                    onSessionExceed(
                        payload = result.error?.message,
                        username = getStringArg("args_username"),
                        password = getStringArg("args_account_token"),
                        resellerId = getIntArg("args_reseller").toString(),
                        resellerName = getStringArg("reseller_name")
                    )
                }
                activity?.finish()
            } catch (e: Exception) {
                e.printStackTrace()
                sendNavigation(
                    AuthState.Error(
                        errorCode = result.error.statusCode,
                        errorMessage = result.error?.message ?: "Something went Wrong"
                    )
                )
            }
        } else {
            sendNavigation(
                AuthState.Error(
                    errorCode = result.error.statusCode,
                    errorMessage = result.error?.message ?: "Something went Wrong"
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GoogleLoginBinding.inflate(inflater, container, false)

        // Requests an ID token and the email, so that the account result carries the idToken used
        // by the login request.
        val gso: GoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()

        signInClient = GoogleSignIn.getClient(requireContext(), gso)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClickListener { handleBackClick(it) }

        // Copies the reseller name from the arguments into stored settings before the flow starts.
        PrefsDialogHelper.saveSetting(
            requireActivity(), "reseller_name", getStringArg("reseller_name")
        )
        // Observers are attached before the sign-in screen opens, so each posted result reaches
        // its handler.
        viewModel.btbnResult.observe(viewLifecycleOwner) { handleResellerResult(it) }
        viewModel.loginResult.observe(viewLifecycleOwner) { handleLoginResult(it) }
        val intent = signInClient?.signInIntent
        if (intent != null) {
            startActivityForResult(intent, 202)
        }
    }

    companion object {
        /**
         * Packs the reseller id and name into the arguments that the sign-in and login steps read
         * later.
         */
        fun newInstance(reseller: Int, resellerName: String): GoogleLoginFragment {
            val fragment = GoogleLoginFragment()

            val args = Bundle().apply {
                putInt("args_reseller", reseller)
                putString("reseller_name", resellerName)
            }

            fragment.arguments = args
            return fragment
        }
    }
}
