/*
 * Supplies token, device id and session token strings, and parses a token into claims.
 */
package app.repository

import np.com.geniussystems.library.client_sdk_android.utils.jwt.ClaimParams

interface JwtSource {

    // JWT parsing service
    fun parseClaims(token: String): ClaimParams
    fun getToken(): String
    fun getDeviceId(): String
    fun getSessionToken(): String

}
