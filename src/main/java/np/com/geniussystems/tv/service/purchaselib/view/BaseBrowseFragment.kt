package np.com.geniussystems.tv.service.purchaselib.view

import androidx.leanback.app.BrowseSupportFragment

/**
 * The purchase screens' browse page: leanback's rows with its progress spinner shown while a list
 * loads.
 */
open class BaseBrowseFragment : BrowseSupportFragment() {
    fun showLoading() {
        progressBarManager.show()
    }

    fun hideLoading() {
        progressBarManager.hide()
    }
}
