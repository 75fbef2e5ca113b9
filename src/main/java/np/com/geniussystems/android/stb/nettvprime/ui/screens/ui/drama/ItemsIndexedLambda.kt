package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

/**
 * Content type lambda for itemsIndexed: reads the item at the index and gives no content type.
 */
class ItemsIndexedLambda(
    private val items: List<*>
) : (Int) -> Any? {

    /**
     * The read throws for an index out of range. The content type is always null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
