/*
 * Maps a list position to a content type by applying contentType to items[index].
 */
package np.com.geniussystems.android.stb.player_compose.player.component

class AudioItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
