/*
 * Callbacks a login screen implements: show progress, show a possibly null error, and receive the
 * loaded user details.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.login.view

import mvp.MvpView
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel

interface LoginView: MvpView {
    fun showProgress()
    fun showError(message: String?)
    fun onUserDetailLoaded(userDetailModel: UserDetailModel)
}
