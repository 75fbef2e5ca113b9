package callbacks

import np.com.geniussystems.batabaran.response.Batabaran

/**
 * Told the outcome of a service-discovery request.
 */
interface ResponseCallback {
    fun onSuccess(batabaran: Batabaran)
    fun onError(error: Throwable)
}
