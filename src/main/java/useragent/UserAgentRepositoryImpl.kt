package useragent

import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository

/**
 * Reads both values from the UserAgentManager on each access, so a later login is seen at once.
 */
class UserAgentRepositoryImpl(private val userAgentManager: UserAgentManager) : UserAgentRepository {
    override val userAgent: String
        get() = userAgentManager.getUserAgent()

    override val hotelSecretCode: String?
        get() = userAgentManager.getHotelSecretCode()
}
