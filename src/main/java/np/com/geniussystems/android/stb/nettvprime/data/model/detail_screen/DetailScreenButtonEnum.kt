/*
 * Lists the actions a DetailScreenButton can carry through its buttonEnum field.
 */
package np.com.geniussystems.android.stb.nettvprime.data.model.detail_screen

enum class DetailScreenButtonEnum {
    RESUME, PLAY_FROM_BEGINNING, PLAY, SEASON_EPISODES, LIKE, DISLIKE, ADD_TO_MY_LIST, REMOVE_FROM_MY_LIST, REMOVE_CONTINUE_WATCHING, WATCH_TRAILER
}
