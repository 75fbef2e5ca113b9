/*
 * Provides a single action that takes no arguments and does nothing.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

private object NoOpAction {
    fun doNothing() {

    }
}
