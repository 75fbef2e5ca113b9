/*
 * Declares an empty final class with no fields or methods.
 */
package np.com.androidtv.appUpdate;

public final class AppUpdateHolder {
}
