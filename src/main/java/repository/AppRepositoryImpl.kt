/*
 * Answers AppRepository by passing token parsing to the injected TokenClaimsParser and returning
 * AppConfig's preference name as the base URL.
 */
package repository

import app.config.AppConfig
import app.config.TokenClaimsParser
import javax.inject.Inject
import np.com.geniussystems.library.client_sdk_android.utils.jwt.ClaimParams

class AppRepositoryImpl @Inject constructor(
    private val appDataSource: TokenClaimsParser,
    private val appConfig: AppConfig,
) : AppRepository {
    /**
     * Each call parses afresh, since nothing is cached here.
     */
    override fun parseClaims(token: String): ClaimParams = appDataSource.parseClaims(token)

    /**
     * MainApp stores the service-discovery URL as the preference name (setPreferenceConfig).
     */
    override fun getBaseUrl(): String = appConfig.preferenceName
}
