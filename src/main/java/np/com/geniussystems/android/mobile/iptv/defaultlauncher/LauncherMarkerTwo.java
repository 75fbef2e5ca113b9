/*
 * Empty final class with no fields, methods or declared constructors.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher;

public final class LauncherMarkerTwo {}
