package np.com.geniussystems.android.stb.nettvprime.ui.screens.components.package_buy

class ItemAtFunction(
    private val items: List<ExpandableItem>
) : (Int) -> Any? {

    // Looks the item up but reports no content type for it
    fun itemAt(index: Int): Any? {
        // Indexing still throws for an out-of-range index, even though null is returned.
        items[index]
        return null
    }

    override fun invoke(index: Int): Any? {
        return itemAt(index)
    }
}
