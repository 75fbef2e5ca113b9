/*
 * Runs the login step of a sign-in flow. On the first view creation it picks, by the concrete
 * login model, either a direct login call or a Batabaran fetch keyed by user and reseller. After
 * that, the view model's two LiveData results drive the rest. A successful Batabaran result saves
 * service settings and then starts the login. The login result then shows failure texts, stores
 * hotel room data and forwards the response, or routes errors to a session-exceed handler, a
 * back-stack pop with a toast, or an error navigation state. The binding exists only between
 * onCreateView and onDestroyView.
 */
package np.com.geniussystems.android.stb.lib.login.ui.authentication

import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.error.getStringArg
import app.login.host.AuthState
import app.login.host.LoginFragmentBase
import app.errors.SdkConfig
import databinding.FragmentAuthBinding
import app.ui2.PrefsDialogHelper
import app.ui2.ToastHelper
import np.com.geniussystems.android.mobile.iptv.R
import login.LoginModel
import np.com.geniussystems.batabaran.response.Batabaran
import np.com.geniussystems.library.client_sdk_android.UniqueAndroid
import np.com.geniussystems.library.client_sdk_android.model.login.DexLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.HotelUserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse
import np.com.geniussystems.library.client_sdk_android.model.login.NCellLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.NTHotelUserLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.PasswordLoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.PhoneLoginModel
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

class AuthFragment : LoginFragmentBase() {

    private var _binding: FragmentAuthBinding? = null
    /**
     * Throws if read while _binding is null, which is before onCreateView and after onDestroyView.
     * The observers use it, but they are bound to viewLifecycleOwner, so they stop with the view.
     */
    val binding: FragmentAuthBinding get() = _binding!!

    /**
     * The factory gets this fragment and its arguments. viewModels scopes the instance to the
     * fragment, so its LiveData values outlive a recreated view.
     */
    private val viewModel: AuthViewModel by viewModels { AuthViewModelFactory(this, arguments) }

    /**
     * Back is allowed only once a login result (data or error) exists. It stays blocked while the
     * Batabaran fetch runs or before any login reply.
     */
    override fun allowBackPress(): Boolean = viewModel.loginResult.value != null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthBinding.inflate(inflater, container, false)

        try {
            // ANDROID_ID can be null. Both null and any exception fall back to an empty ID, so
            // view creation still goes on.
            val id = Settings.Secure.getString(requireActivity().contentResolver, Settings.Secure.ANDROID_ID)
            UniqueAndroid.setID(id ?: "")
        } catch (e: Exception) {
            UniqueAndroid.setID("")
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the inflated views be released. Any binding access after
        // this throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back button
        binding.backButton.setOnClickListener { onBackPress() }
        
        // Copies the "reseller_name" argument into settings on every view creation.
        PrefsDialogHelper.saveSetting(requireActivity(), "reseller_name", getStringArg("reseller_name"))

        // Snapshot taken before observing. LiveData replays its current value to a new observer,
        // so after a view is recreated the old Batabaran result would start a second login. The
        // identity check (!==) skips only that exact replayed object.
        val staleBtbn = viewModel.btbnResult.value
        viewModel.btbnResult.observe(viewLifecycleOwner) { result -> if (result !== staleBtbn) handleAuthResult(result) }
        // Login results are not filtered, so a replayed result redraws the status texts on the
        // recreated view.
        viewModel.loginResult.observe(viewLifecycleOwner) { result -> handleLoginState(result) }

        // Requests start only when neither result exists yet, that is, on the first view of this
        // view model. Hotel and Dex models log in directly. Password, phone and NCell models first
        // fetch Batabaran with a key such as "u1-12" for user u1 and reseller 12, then log in from
        // handleAuthResult. Any other model starts nothing.
        if (staleBtbn == null && viewModel.loginResult.value == null) when (val lm = getLoginModel()) {
            is NTHotelUserLoginModel -> {
                // For this model the SDK base URL and app name are set before the login call that
                // follows.
                SdkConfig.setBaseUrl(np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://auth-dev.tv-provider.example"))
                SdkConfig.setAppName(np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://resources-dev.tv-provider.example"))
                viewModel.login(getLoginModel())
            }
            is HotelUserLoginModel -> viewModel.login(getLoginModel())
            is PasswordLoginModel -> viewModel.fetchBtbn("${lm.username}-${lm.resellerId}")
            is PhoneLoginModel -> viewModel.fetchBtbn("${lm.username}-${lm.resellerId}")
            is NCellLoginModel -> viewModel.fetchBtbn("${lm.mobile}-${lm.resellerId}")
            is DexLoginModel -> viewModel.login(getLoginModel())
            else -> { /* unknown model */ }
        }
    }

    private fun handleAuthResult(result: ApiResult<TaggedValue<Batabaran>, APIError>?) {
        // Null means there is no result yet and is ignored.
        if (result == null) return

        // Only a result with data whose tag status is 200 counts as success. Every other result
        // takes the error branch, which reads result.error.
        if (result.hasData() && result.data.status == 200) {
            val btbnResponse = result.data.value
            // For services named "auth" or "resources", the current SdkConfig base URL or app name
            // is stored under the matching resource key. Other names and null entries are skipped.
            btbnResponse.services?.forEach { service ->
                when (service?.name) {
                    "auth" -> PrefsDialogHelper.saveSetting(activity as Context, "RESOURCE_AUTH_BASE_URL", SdkConfig.getBaseUrl())
                    "resources" -> PrefsDialogHelper.saveSetting(activity as Context, "RESOURCE_BASE_URL", SdkConfig.getAppName())
                }
            }

            // Every model type ends in the same login call here; the later LiveData update goes to
            // handleLoginState.
            if (getLoginModel() is NTHotelUserLoginModel) {
                viewModel.login(getLoginModel())
            } else {
                when (getLoginModel()) {
                    is PasswordLoginModel -> viewModel.login(getLoginModel())
                    is PhoneLoginModel -> viewModel.login(getLoginModel())
                    is NCellLoginModel -> viewModel.login(getLoginModel())
                    else -> viewModel.login(getLoginModel())
                }
            }
        } else {
            val error = result.error
            // The status code and message go to the host through sendNavigation. A null message is
            // replaced by a fixed text.
            sendNavigation(AuthState.Error(error.statusCode, error.message ?: "Something went Wrong"))
        }
    }

    private fun handleLoginState(result: ApiResult<TaggedValue<LoginResponse>, APIError>?) {
        // Detail text and back button are hidden first, so each result starts from the hidden
        // state. A null result leaves them hidden.
        binding.detailText.visibility = View.GONE
        binding.backButton.visibility = View.GONE

        if (result == null) return

        when {
            result.hasData() -> {
                val accessToken = result.data.value.accessToken
                val refreshToken = result.data.value.refreshToken

                // Both tokens must be non-blank. The access token may also be null. On failure
                // the texts are shown with the back button and nothing is forwarded.
                if (accessToken.isNullOrBlank() || refreshToken.isBlank()) {
                    binding.statusText.text = getString(R.string.loginFailed)
                    binding.detailText.text = getString(R.string.loginFailedDetail)
                    binding.detailText.visibility = View.VISIBLE
                    binding.backButton.visibility = View.VISIBLE
                } else {
                    // Preferences are written only while a context exists. Forwarding and the
                    // success text below run either way.
                    context?.let {
                        PrefsHelper.saveLoginTimestamp(it)
                        when (val lm = getLoginModel()) {
                            is NTHotelUserLoginModel -> {
                                PrefsHelper.setStartupString(it, "HOTEL_SECRET_CODE", lm.secretCode)
                                PrefsHelper.putStartupString(it, "CURRENT_ROOM_NAME", lm.roomNumber)
                                // An empty secret code marks the last login as static (true), and
                                // a non-empty one as not static.
                                if (lm.secretCode.isEmpty()) PrefsHelper.setLastLoginStatic(it, true) else PrefsHelper.setLastLoginStatic(it, false)
                            }
                            is HotelUserLoginModel -> {
                                PrefsHelper.setStartupString(it, "HOTEL_SECRET_CODE", lm.secretCode ?: "")
                                PrefsHelper.putStartupString(it, "CURRENT_ROOM_NAME", lm.roomNumber ?: "")
                                // For this model, null counts as empty: "" is stored and the
                                // static flag is set to true.
                                if (lm.secretCode.isNullOrEmpty()) PrefsHelper.setLastLoginStatic(it, true) else PrefsHelper.setLastLoginStatic(it, false)
                            }
                            else -> {}
                        }
                    }
                    // Hands the successful response to the host through the base class.
                    forwardLoginResponse(result.data.value)
                    binding.statusText.text = getString(R.string.loginSuccess)
                    binding.detailText.visibility = View.GONE
                    binding.backButton.visibility = View.GONE
                }
            }
            result.hasError() -> {
                val error = result.error
                // Status 400 goes to onSessionExceed with the model's credentials and a login-type
                // label, and then the activity is finished. If either step throws, an error state
                // is sent instead.
                if (error.statusCode == 400) {
                    try {
                        // The Dex identifier is the email if present, else the mobile number, else
                        // an empty string.
                        when (val lm = getLoginModel()) {
                            is PasswordLoginModel -> onSessionExceed(
                                error.message, lm.username, lm.password,
                                lm.resellerId.toString(), "ISP Login"
                            )
                            is NCellLoginModel -> onSessionExceed(
                                error.message, lm.mobile, lm.otp,
                                lm.resellerId.toString(), "ncell login"
                            )
                            is PhoneLoginModel -> onSessionExceed(
                                error.message, lm.username, lm.otp.toString(),
                                lm.resellerId.toString(), "Mobile Phone Login",
                                lm.subscriberId.toString(), lm.mobile
                            )
                            is DexLoginModel -> onSessionExceed(
                                error.message,
                                lm.email ?: lm.mobileNo ?: "",
                                lm.password, "", "Dex Login"
                            )
                            else -> onSessionExceed(error.message, "", "", "", "")
                        }
                        activity?.finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sendNavigation(AuthState.Error(error.statusCode, error.message ?: "Something went Wrong"))
                    }
                } else if (getLoginModel() is NTHotelUserLoginModel) {
                    // For this hotel model, every non-400 error becomes an error state.
                    sendNavigation(AuthState.Error(error.statusCode, error.message ?: "Something went Wrong"))
                } else if (
                    getLoginModel() is HotelUserLoginModel &&
                    (getLoginModel() as HotelUserLoginModel).roomNumber?.isEmpty() == true &&
                    (error.statusCode == 401 || error.statusCode == 422 || error.statusCode == 406)
                ) {
                    // Reached only for a hotel model whose room number is empty (not null) with
                    // status 401, 422 or 406. Instead of sending an error state, it pops the back
                    // stack and shows a toast in the form "401 : message".
                    activity?.supportFragmentManager?.popBackStack()
                    ToastHelper.showMessage(binding.root, "${error.statusCode} : ${error.message}", Toast.LENGTH_LONG)
                } else {
                    // Every remaining error becomes an error state with the same message fallback.
                    sendNavigation(AuthState.Error(error.statusCode, error.message ?: "Something went Wrong"))
                }
            }
        }
    }

    private fun onBackPress() {
        // Passes the back press to the activity, if the fragment is attached.
        activity?.onBackPressed()
    }

    companion object {
        fun newInstance(loginModel: LoginModel): AuthFragment {
            // The model is set before the fragment is attached. getLoginModel reads it later in
            // onViewCreated and in both result handlers.
            return AuthFragment().also { it.setLoginModel(loginModel) }
        }
    }
}
