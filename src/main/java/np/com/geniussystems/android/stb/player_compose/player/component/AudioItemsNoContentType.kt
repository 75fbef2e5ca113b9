/*
 * Returns null as the content type for every item, whatever it is.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

object AudioItemsNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
