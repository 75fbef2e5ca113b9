/*
 * Declares an empty settings fragment class whose only member is an empty companion object.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.settings

class SettingsFragment {

    companion object

}
