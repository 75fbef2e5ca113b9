/*
 * Names the app's event kinds: content sections, item clicks, playback completion and app opening.
 */
package np.com.androidtv.utils

enum class Events {
    LIVETV,
    SHOWS,
    MOVIES,
    ITEM_CLICK,
    PLAY_COMPLETED,
    APP_OPEN
}
