/*
 * Supplies a content type for each lazy list index, and invoke returns null.
 */
package np.com.geniussystems.stb.account.ui.screen

internal class IndexedContentType(
    private val items: List<ExpandableItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
