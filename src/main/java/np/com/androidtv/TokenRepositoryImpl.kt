/*
 * Singleton that implements SmartTvTokenRepository by passing token reads and refreshes straight
 * to TokenManager.
 */
package np.com.androidtv

import javax.inject.Inject
import javax.inject.Singleton
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository

@Singleton
class TokenRepositoryImpl @Inject constructor(
    private val tokenManager: TokenManager
) : SmartTvTokenRepository {

    override fun getToken(): String? = tokenManager.getAccessToken()

    override suspend fun refreshToken(): String? = tokenManager.refreshToken()
}
