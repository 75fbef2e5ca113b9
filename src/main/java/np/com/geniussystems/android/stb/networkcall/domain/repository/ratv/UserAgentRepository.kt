package np.com.geniussystems.android.stb.networkcall.domain.repository.ratv

interface UserAgentRepository {
    val userAgent: String
    /**
     * May be null, unlike userAgent, whose type is non-null.
     */
    val hotelSecretCode: String?


}
