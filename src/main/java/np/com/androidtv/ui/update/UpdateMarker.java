/*
 * Declares an empty final class with no members or behavior.
 */
package np.com.androidtv.ui.update;

public final class UpdateMarker {}
