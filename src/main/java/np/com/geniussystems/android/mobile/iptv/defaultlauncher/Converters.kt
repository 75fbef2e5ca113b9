/*
 * Declares an empty Converters class that has no members.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

class Converters
