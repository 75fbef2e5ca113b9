package loading

/**
 * A view that shows a loading indicator and can hide it.
 */
interface LoadingView {
    fun hideLoading()
}
