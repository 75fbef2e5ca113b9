package mvp

/** What a presenter can ask of its screen: errors, loading and the no-network state. */
interface MvpView {
    fun handleApiError(code: Int, message: String?)
    fun hideLoading()
    fun noInternetConnection()
    fun showMessageBar(code: Int, message: String?)
}
