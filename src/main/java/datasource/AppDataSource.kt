package datasource

import np.com.geniussystems.library.client_sdk_android.utils.jwt.ClaimParams

/**
 * Reads the session's claims for the VOD app.
 */
interface AppDataSource {
    fun parseClaims(token: String): ClaimParams
}
