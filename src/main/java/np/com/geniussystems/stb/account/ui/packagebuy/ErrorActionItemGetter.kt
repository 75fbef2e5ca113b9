package np.com.geniussystems.stb.account.ui.packagebuy

// Content type of the item at the given index; all items share the same (null) type.
class ErrorActionItemGetter(
    private val items: Array<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Out-of-range indexes still throw here before null is returned.
        items[index]
        return null
    }
}
