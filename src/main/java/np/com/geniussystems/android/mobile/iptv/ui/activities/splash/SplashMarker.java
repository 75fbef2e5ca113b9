/*
 * Empty final class with no fields, methods or declared constructors.
 */
package np.com.geniussystems.android.mobile.iptv.ui.activities.splash;

public final class SplashMarker {}
