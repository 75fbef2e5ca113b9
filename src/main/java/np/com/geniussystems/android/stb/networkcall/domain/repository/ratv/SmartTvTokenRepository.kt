/*
 * Exposes a token: getToken reads it without suspending, while refreshToken suspends, and either
 * may return null.
 */
package np.com.geniussystems.android.stb.networkcall.domain.repository.ratv

interface SmartTvTokenRepository {

    fun getToken(): String?

    suspend fun refreshToken(): String?
}
