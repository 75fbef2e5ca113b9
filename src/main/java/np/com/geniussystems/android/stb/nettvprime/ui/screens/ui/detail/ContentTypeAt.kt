package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

// Looks up the content type of the item at the given index
class ContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Any?) -> Any? {
    /**
     * The argument must be a Number. Anything else throws ClassCastException, and an out-of-range
     * index throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Any?): Any? = contentType(index = (index as Number).toInt())

    private fun contentType(index: Int) = contentType.invoke(items[index])
}
