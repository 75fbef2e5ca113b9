package contract

import app.login.host.AuthState
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse

/**
 * The activity that hosts the login screens: LoginFragmentBase hands it screen changes,
 * login results and new logins.
 */
interface LoginHost {
    fun navigate(type: AuthState)

    fun forwardLoginResponse(result: LoginResponse)

    fun forwardLoginCompletion(result: LoginResponse)

    fun login(payload: Any?, username: String, password: String, resellerId: String,
              resellerName: String, subscriberId: String, phone: String)
}
