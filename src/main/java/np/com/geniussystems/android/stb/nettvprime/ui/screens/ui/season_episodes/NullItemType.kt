/*
 * Provides a content-type function that ignores its argument and always returns null.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

private object NullItemType {
    fun invoke(it: Any?): Any? {
        return null
    }
}
