package datasource

import com.auth0.android.jwt.JWT
import javax.inject.Inject
import np.com.geniussystems.library.client_sdk_android.utils.jwt.ClaimParams
import preferences.RemotePreferences

class AppDataSourceImpl @Inject constructor(
    private val remotePreferences: RemotePreferences,
) : AppDataSource {
    /**
     * Reads the "params" claim of the token (its signature is not checked here).
     */
    override fun parseClaims(token: String): ClaimParams =
        JWT(token).getClaim("params").asObject(ClaimParams::class.java) ?: ClaimParams()
}
