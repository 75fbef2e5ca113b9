/*
 * Returns null as the content type for every caption item, whatever it is.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

object CaptionItemsNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
