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
    override fun invoke(p1: Any?): Any? = contentType(index = (p1 as Number).toInt())

    private fun contentType(index: Int) = contentType.invoke(items[index])
}
