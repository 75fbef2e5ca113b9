/*
 * Callbacks the main screen implements to receive banner images to show or an error message.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.mainactivity.view

import np.com.geniussystems.library.client_sdk_android.presenter.nav.home.BannerImageModel

interface MainActivityView {
    fun showError(message: String)
    fun showBanners(banners: List<BannerImageModel>)
}
