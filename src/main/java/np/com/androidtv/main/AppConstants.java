/*
 * An empty final class with no fields, methods or constructors.
 */
package np.com.androidtv.main;

public final class AppConstants {
}
