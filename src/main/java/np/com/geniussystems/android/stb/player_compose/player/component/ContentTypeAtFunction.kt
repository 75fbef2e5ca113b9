/*
 * Maps a lazy-list position to a content type by applying contentType to the item at that position
 * in items.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

class ContentTypeAtFunction(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>,
) : Function1<Int, Any?> {
    /**
     * An index outside items throws here.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
