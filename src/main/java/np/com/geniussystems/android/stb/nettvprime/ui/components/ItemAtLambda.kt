package np.com.geniussystems.android.stb.nettvprime.ui.components

// Reads the item at the index and yields no value.
class ItemAtLambda<T : Any>(private val items: List<T>) : (Int) -> T? {
    override fun invoke(index: Int): T? {
        // An index outside items throws; otherwise the value is discarded.
        items[index]
        return null
    }
}
