package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.detail

// Default content type for list items: none
object NullContentType : (Any?) -> Void? {
    /**
     * Returns null for every input.
     */
    override fun invoke(item: Any?): Void? = null
}
