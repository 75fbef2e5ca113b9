/*
 * Holds only ContextualEvent, naming three app-card actions: open, add favourite, remove
 * favourite.
 */
package np.com.androidtv.ui.launcher

class LauncherXAppCardViewPresenter {

    enum class ContextualEvent {
        OPEN, ADD_FAV, REMOVE_FAV
    }

}
