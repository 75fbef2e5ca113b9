package np.com.geniussystems.android.stb.networkcall.domain.repository.ratv

interface UserAgentRepository {
    fun getUserAgent(): String
    /**
     * May return null, unlike getUserAgent, whose type is non-null.
     */
    fun getHotelSecretCode(): String?


}
