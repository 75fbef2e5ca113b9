/*
 * Contract for fetching available login methods and loading a user's details.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.login.presenter

interface LoginPresenter
{
    fun fetchLoginMethods()
    fun login(username:String?, resellerId: String?)
}
