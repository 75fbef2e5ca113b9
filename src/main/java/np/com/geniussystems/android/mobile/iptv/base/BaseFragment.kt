/*
 * Gives fragments a shared setup. The subclass supplies a layout ID, which is inflated and kept.
 * Views are initialised only if the network check passes; otherwise showError receives the
 * no-network message. The class also keeps one progress dialog and replaces any earlier one when
 * loading is shown.
 */
package np.com.geniussystems.android.mobile.iptv.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import loading.LoadingView
import np.com.geniussystems.android.mobile.iptv.utils.ErrorConstant
import np.com.geniussystems.android.mobile.iptv.utils.NetworkUtils
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils

abstract class BaseFragment() : Fragment(), LoadingView {

    private var contentView: View? = null
    private var loadingDialog: ProgressDialog? = null

    open fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isConnected(activity)
    }

    open fun showLoading() {
        // Dismisses a dialog that is still showing before creating the new one, so only the latest
        // dialog is held.
        hideLoading()
        loadingDialog = AppUtils.createProgressDialog(activity)
    }

    override fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        contentView = view
        // Makes the host window resize for the soft keyboard each time a view is created.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no connection initViews is skipped, so the subclass's showError must cope with
        // views that were never initialised.
        if (isNetworkAvailable()) {
            initViews(view)
        } else {
            showError(getString(ErrorConstant.getErrorStringRes(100)))
        }
    }

    protected abstract fun getLayoutId(): Int
    protected abstract fun initViews(view: View)

    protected abstract fun showError(message: String)
}
