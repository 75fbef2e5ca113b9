/*
 * Implements TokenClaimsParser with the Auth0 JWT library. It decodes the token and maps its
 * params claim onto ClaimParams.
 */
package app.config

import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.JWT
import javax.inject.Inject
import javax.inject.Named
import np.com.geniussystems.library.client_sdk_android.utils.jwt.ClaimParams
import preferences.RemotePreferences

class JwtTokenClaimsParser @Inject constructor(
    @Named("account-pref")private val remotePreferences: RemotePreferences,
) : TokenClaimsParser {
    override fun parseClaims(token: String): ClaimParams {
        // The Auth0 JWT constructor throws DecodeException on a malformed token.
        val jwt = JWT(token)
        val claims: Claim = jwt.getClaim("params")

        val claimParam = claims.asObject<ClaimParams>(ClaimParams::class.java)

        // !! throws NullPointerException when asObject yields null, so callers never receive null.
        return claimParam!!
    }

}
