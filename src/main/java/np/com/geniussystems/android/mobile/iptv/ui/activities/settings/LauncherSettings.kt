/*
 * Declares an empty singleton object with no members.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.settings

object LauncherSettings
