/*
 * Empty marker type implemented by MainActivityImplementor; it declares no members.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.mainactivity.presenter

interface MainActivityPresenter {
}
