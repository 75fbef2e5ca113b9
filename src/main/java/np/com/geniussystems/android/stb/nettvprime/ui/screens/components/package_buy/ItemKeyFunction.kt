/*
 * Wraps a key function that takes an index and an item so it can be called with the index alone;
 * an out-of-range index throws.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

class ItemKeyFunction(
    private val key: (Int, ExpandableItem) -> Any,
    private val items: List<ExpandableItem>
) : (Int) -> Any {

    fun itemKey(index: Int): Any = key(index, items[index])

    override fun invoke(index: Int): Any {
        return itemKey(index)
    }
}
