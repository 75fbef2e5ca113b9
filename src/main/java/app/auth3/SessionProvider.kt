/*
 * Reads session values from the bearer token held by tokenRepo. getRawToken strips the "Bearer "
 * prefix and any surrounding whitespace, and most claim getters pass the result to
 * appRepository.parseClaims, while getSubjectId decodes it directly with JWT. Missing claims and
 * decode failures become fallback values: -1 for numbers, an empty string for text and "0" for the
 * package. No state is cached, so every call re-reads and re-parses the current token. The
 * remaining getters forward values from appRepository or the nullable userAgentRepository
 * unchanged.
 */
package app.auth3

import app.repository.JwtSource
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import javax.inject.Inject
import javax.inject.Singleton
import np.com.geniussystems.library.client_sdk_android.utils.jwt.ClaimParams
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository

@Singleton
class SessionProvider @Inject constructor(
    private val appRepository: JwtSource,
    private val tokenRepo: SmartTvTokenRepository,
    private val userAgentRepository: UserAgentRepository?,
) {
    fun getAppId(): String {
        return appRepository.getToken()
    }

    /**
     * Returns -1 when parsing gives no claims, when resellerId is null, or when decoding throws a
     * DecodeException.
     */
    fun getResellerId():Int{
        return try {
            val jwt = getRawToken()
            appRepository.parseClaims(jwt)?.resellerId ?: -1
        } catch (e: DecodeException) {
            -1
        }
    }

    fun getReseller():String{
        return try {
            val jwt = getRawToken()
            appRepository.parseClaims(jwt)?.reseller ?: ""
        } catch (e: DecodeException) {
            ""
        }
    }
    fun getSerial():String{
        return try {
            val jwt = getRawToken()
            appRepository.parseClaims(jwt)?.serial ?: ""
        } catch (e: DecodeException) {
            ""
        }
    }

    /**
     * Catches every Exception, so a subject that is not numeric (toInt throws) also yields -1.
     */
    fun getSubjectId(): Int {
        return try {
            val jwt = getRawToken()
            JWT(jwt).subject?.toInt() ?: -1
        } catch (e: Exception) {
            -1
        }
    }

    fun getPackageId():String{
        return try {
            val jwt = getRawToken()
            //the second dash-separated part of the details claim
            val details = appRepository.parseClaims(jwt)?.details ?: "0-0"
            // For example, details "12-345-6" gives "345", and a value with no dash gives "0"
            // through getOrNull.
            val splitDetails = details.split("-")
            splitDetails.getOrNull(1) ?: "0"
        } catch (e: DecodeException) {
            "0"
        }
    }

    fun getUsername():String{
        return try {
            val jwt = appRepository.parseClaims(getRawToken())?.username ?: ""
            jwt
        } catch (e: DecodeException) {
            ""
        }
    }

    /**
     * A null token becomes "", and "Bearer abc " becomes "abc"; a token with no prefix passes
     * through whole, because substringAfter returns the entire string when the delimiter is
     * missing.
     */
    fun getRawToken():String{
        return tokenRepo.getToken().orEmpty().substringAfter("Bearer ").trim()
    }

    /**
     * Null when no UserAgentRepository was injected.
     */
    fun getUserAgent(): String? {
        return userAgentRepository?.userAgent
    }

    fun getAppSecret():String{
		return appRepository.getSessionToken()
    }
	
	    fun getAppName():String{
        return appRepository.getDeviceId()
    }

    companion object {
        const val SIZE = 8

    }
}
