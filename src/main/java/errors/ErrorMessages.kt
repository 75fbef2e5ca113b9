package errors

import np.com.geniussystems.library.client_sdk_android.R

/**
 * The string resources of the error texts that ErrorMapper shows for each kind of failure.
 */
object ErrorMessages {
    val networkError = R.string.error_network
    val hostUnreachableError = R.string.error_host_unreachable
    val parseError = R.string.error_parse
    val noInternetError = R.string.error_no_internet
    val unknownError = R.string.error_unknown
    val unauthorizedError = R.string.error_unauthorized
    val internalServerError = R.string.error_internal_server
    val serverError = R.string.error_server
}
