/*
 * Gives every item the same null content type, whatever the item is.
 */
package np.com.geniussystems.android.stb.player_compose.player.component

object NullContentType : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
