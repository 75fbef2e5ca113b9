package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.season_episodes

import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Episode

class EpisodeContentType(
    private val contentType: (IndexedValue<Episode>) -> Any?,
    private val items: List<IndexedValue<Episode>>,
) : (Int) -> Any? {

    /**
     * Invokes the receiver function.
     *
     * @return the return value of the function invocation.
     */
    override fun invoke(index: Int): Any? {
        // index is a position in items. Any value outside 0 until items.size throws
        // IndexOutOfBoundsException.
        return contentType(items[index])
    }

}
