package repository

import np.com.geniussystems.library.client_sdk_android.utils.jwt.ClaimParams

/**
 * The account app's session source: the claims of the device token and the service-discovery
 * base URL set at start-up.
 */
interface AppRepository {
    fun parseClaims(token: String): ClaimParams
    fun getBaseUrl(): String
}
