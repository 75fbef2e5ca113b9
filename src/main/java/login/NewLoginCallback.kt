package login

import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel

/**
 * Results of LoginImplementor for the login screens: the user's details, or an error with its code.
 */
interface NewLoginCallback {
    fun onUserDetailLoaded(userDetailModel: UserDetailModel)
    fun onLoginError(message: String?, code: Int)
}
