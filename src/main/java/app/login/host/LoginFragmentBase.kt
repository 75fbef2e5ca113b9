/*
 * Base fragment for login screens: onAttach captures the host activity as LoginHost and throws
 * IllegalArgumentException if it isn't one, and the send and forward methods pass navigation
 * states and login results on to that host. The model is lateinit, so getLoginModel throws until
 * setLoginModel has run.
 */
package app.login.host

import android.content.Context
import androidx.fragment.app.Fragment
import contract.BackHandler
import contract.LoginHost
import login.LoginModel
import np.com.geniussystems.library.client_sdk_android.model.login.LoginResponse

open class LoginFragmentBase : Fragment(), BackHandler {

    /**
     * Null until onAttach, so calls made earlier do nothing rather than failing.
     */
    private var listener: LoginHost? = null

    private lateinit var _iLoginModel: LoginModel

    fun sendNavigation(type: AuthState) {
        listener?.navigate(type)
    }

    fun getLoginModel(): LoginModel = _iLoginModel

    fun forwardLoginResponse(result: LoginResponse) {
        listener?.forwardLoginResponse(result)
    }

    fun forwardLoginCompletion(result: LoginResponse) {
        listener?.forwardLoginCompletion(result)
    }

    /**
     * Forwards to the host's login; subscriberId and phone default to empty strings.
     */
    fun onSessionExceed(payload: Any?, username: String, password: String, resellerId: String,
                        resellerName: String, subscriberId: String = "",  phone: String = "") {
        listener?.login(payload, username, password, resellerId, resellerName, subscriberId,
            phone)
    }

    /**
     * Sets the login model of this instance. When null is provided,
     * the model is set to a _default_ model
     *
     * @param loginModel the login model
     */
    fun setLoginModel(loginModel: LoginModel?) {
        this._iLoginModel = loginModel
            ?: DefaultLoginModel()
    }

    override fun allowBackPress(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if(context is LoginHost) {
            listener = context
        } else {
            throw IllegalArgumentException("The context is not a type of ILogin")
        }
    }

    private class DefaultLoginModel : LoginModel
}
