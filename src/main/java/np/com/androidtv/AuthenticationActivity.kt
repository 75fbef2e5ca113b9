/*
 * Shows a progress bar and immediately opens NewLoginActivity, then finishes itself. As a
 * LoginView it can also receive loaded user details. It then saves the district, reads the serial
 * and reseller id from the stored access token, starts ParseImplementor loading, and opens
 * TVMainActivity with its own extras plus the user detail model.
 */
package np.com.androidtv

import android.content.Intent
import android.view.View
import np.com.androidtv.main.TVMainActivity
import np.com.geniussystems.android.mobile.iptv.databinding.LoginActivityBinding
import np.com.geniussystems.android.mobile.iptv.parseapi.presenter.ParseImplementor
import np.com.geniussystems.android.mobile.iptv.ui.activities.login.view.LoginView
import np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model.UserDetailModelRepo
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.library.client_sdk_android.utils.PrefsHelper

class AuthenticationActivity : BaseActivity(), LoginView {
    /**
     * Assigned only in getLayout. init, onPause and onResume all touch the progress bar, so
     * getLayout must have run before any of them or the lateinit access throws.
     */
    lateinit var binding: LoginActivityBinding
    private val parseImplementor = ParseImplementor()


    override fun getLayout(): View {
        binding = LoginActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun init() {
        binding.progressBar.visibility = View.VISIBLE

        startActivity(Intent(this, NewLoginActivity::class.java))
        finish()
    }

    override fun onPause() {
        binding.progressBar.visibility = View.GONE

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.progressBar.visibility = View.VISIBLE

    }

    override fun showProgress() {

    }

    override fun showError(message: String?) {

    }

    override fun onUserDetailLoaded(userDetailModel: UserDetailModel) {
        PrefsHelper.putString(this, "device_location", userDetailModel.userModel.district)

        val token = PrefsHelper.getString(
            this, "access_token", ""
        )
        val serial = AppUtils.getSerial(token)

        val resellerId = AppUtils.getResellerId(token)
        parseImplementor.loadRecent(resellerId)
        parseImplementor.loadCategories(
            serial,
            AppUtils.getResellerId(token).toString(),
            UserDetailModelRepo.getUserDetail().value!!.userModel.id
        )
        val intent = Intent(this, TVMainActivity::class.java)
        intent.putExtras(this.intent)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // ORs NEW_TASK onto the CLEAR_TOP set on the line above, so both flags reach the started
        // activity.
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("user_detail_model", userDetailModel)
        startActivity(intent)
        finish()
    }


}
