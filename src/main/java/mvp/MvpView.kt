package mvp

/**
 * The screen side of the presenters: loading, API errors, no network and the message bar.
 */
interface MvpView {
    fun handleApiError(code: Int, message: String?)
    fun hideLoading()
    fun noInternetConnection()
    fun showMessageBar(code: Int, message: String?)
}
