/*
 * Declares an empty, final class with no fields or methods.
 */
package np.com.androidtv.ui.tvShows.media;

public final class MediaConstants {
}
