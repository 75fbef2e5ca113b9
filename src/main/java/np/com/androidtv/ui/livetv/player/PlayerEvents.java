/*
 * An empty final class with no fields, methods or constructors.
 */
package np.com.androidtv.ui.livetv.player;

public final class PlayerEvents {
}
