/*
 * Base for MVP screens: it sets the content view from the subclass's getLayout(), calls init(),
 * owns one progress dialog and turns API errors into navigation. A 401 code restarts at
 * AuthenticationActivity in a cleared task. Other errors that carry a message, and lost
 * connectivity, open ErrorGuidedStepActivity and finish the current screen.
 */
package np.com.androidtv

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import mvp.MvpView
import np.com.androidtv.ui.tvShows.ErrorGuidedStepActivity
import np.com.geniussystems.android.mobile.iptv.ui.activities.splash.SplashActivity
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import np.com.geniussystems.android.mobile.iptv.utils.NetworkUtils

abstract class BaseActivity : FragmentActivity(), MvpView {
    /**
     * Holds at most one dialog: showLoading replaces it, and hideLoading dismisses it but keeps
     * the reference.
     */
    var mProgressDialog: ProgressDialog? = null
    open val isNetworkConnected: Boolean
        get() = NetworkUtils.isConnected(applicationContext)
    open val isShowing: Boolean
        get() = mProgressDialog != null && mProgressDialog!!.isShowing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is set before init() so that init can work with the inflated layout.
        setContentView(getLayout())
        init()


    }

    override fun handleApiError(code: Int, message: String?) {
        hideLoading()
        if (code == 401) {
            val intent = Intent(this@BaseActivity, AuthenticationActivity::class.java)
            // Clearing the task removes every activity below it, so Back cannot return to the
            // screens that got the 401.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        } else {
            showMessageBar(1, message)
        }
    }

    override fun hideLoading() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing && !isFinishing) {
                if (mProgressDialog != null) mProgressDialog!!.dismiss()
            }
        }
    }

    override fun noInternetConnection() {
        showErrorFragment(
            1598,
            "No Internet Connection, please check your network settings and try again."
        )
    }

    open fun showErrorFragment(code: Int, message: String?) {
        val intent = Intent(this, ErrorGuidedStepActivity::class.java)
        intent.putExtra("EXTRA_ERROR_MSG", message)
        intent.putExtra(
            "error_source",
            SplashActivity::class.java.simpleName
        )
        startActivity(intent)
        finish()
    }

    open fun showLoading() {
        // Dismisses any earlier dialog first, so replacing mProgressDialog never leaves an old one
        // on screen.
        hideLoading()
        mProgressDialog = AppUtils.createProgressDialog(this)
    }

    override fun showMessageBar(code: Int, message: String?) {
        // With a null message nothing is shown, so handleApiError with a non-401 code and no
        // message only hides the loading dialog.
        if (message == null) return
        showErrorFragment(0, message)
    }

    protected abstract fun init()
    protected abstract fun getLayout(): View?
}
