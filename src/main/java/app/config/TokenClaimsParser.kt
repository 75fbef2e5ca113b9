/*
 * Turns a token string into ClaimParams. AppModule binds it to the JWT parser.
 */
package app.config

import np.com.geniussystems.library.client_sdk_android.utils.jwt.ClaimParams

interface TokenClaimsParser {
    fun parseClaims(token: String): ClaimParams
}
