/*
 * Maps a list position to a content type by applying the supplied function to the item at that
 * position.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

private class IndexedItemContent(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) {
    fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
