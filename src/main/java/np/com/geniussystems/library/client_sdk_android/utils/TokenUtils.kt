package np.com.geniussystems.library.client_sdk_android.utils

/**
 * The show pages name AppUtils, which reads the ids and names from the access token, TokenUtils.
 */
typealias TokenUtils = AppUtils
