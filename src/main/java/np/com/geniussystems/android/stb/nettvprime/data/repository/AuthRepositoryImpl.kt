/*
 * Implements JwtSource by pure delegation: token claim parsing goes to the app data source, while
 * the token, device id and session token are read from AppConfig.
 */
package np.com.geniussystems.android.stb.nettvprime.data.repository

import datasource.AppDataSource
import app.repository.JwtSource
import javax.inject.Inject
import np.com.geniussystems.android.stb.nettvprime.core.AppConfig
import np.com.geniussystems.library.client_sdk_android.utils.jwt.ClaimParams

class AuthRepositoryImpl @Inject constructor(
    private var appDataSource: AppDataSource,
    private val appConfig: AppConfig,
) : JwtSource {
    override fun parseClaims(token: String): ClaimParams {
        // Nothing is cached or checked here; each call parses the given token again.
        return appDataSource.parseClaims(token)
    }

    override fun getToken(): String {
        return appConfig.getToken()
    }

    override fun getDeviceId(): String {
        return appConfig.getDeviceId()
    }

    override fun getSessionToken(): String {
        return appConfig.getSessionToken().toString()
    }
}
