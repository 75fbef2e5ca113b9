package base

/**
 * What every implementor callback reports: the end of loading and an API error.
 */
interface BaseCallback {
    fun hideLoading()
    fun handleApiError(code: Int, message: String?)
}
