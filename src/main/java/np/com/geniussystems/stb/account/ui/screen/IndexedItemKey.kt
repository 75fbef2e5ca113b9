/*
 * Maps a lazy list index to what the key function returns for that index and its item.
 */
package np.com.geniussystems.stb.account.ui.screen

internal class IndexedItemKey(
    private val key: (index: Int, item: ExpandableItem) -> Any,
    private val items: List<ExpandableItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
