package usecase

import com.auth0.android.jwt.JWT
import javax.inject.Inject
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository
import np.com.geniussystems.library.client_sdk_android.utils.jwt.ClaimParams
import repository.AppRepository

/**
 * The account app's view of the session: every value is read from the current device token, so
 * a refreshed token is seen at once. A token that fails to decode gives empty values.
 */
class AppUseCase @Inject constructor(
    private val appRepository: AppRepository,
    private val tokenRepo: SmartTvTokenRepository,
) {
    /** Service-discovery ("btbn") base URL. */
    val baseUrl: String get() = appRepository.getBaseUrl()

    /** The token without its "Bearer " prefix. */
    val deviceToken: String get() = tokenRepo.getToken().orEmpty().substringAfter("Bearer ").trim()

    val stbSerial: String get() = claims()?.serial.orEmpty()

    /** Reseller id (ConfigEntity.resellerId). */
    val appKey: Int get() = claims()?.resellerId ?: -1

    /** Subscriber id: the token's subject (ConfigEntity.subscriberId). */
    val buildNumber: Int get() = try { JWT(deviceToken).subject?.toInt() ?: -1 } catch (e: Exception) { -1 }

    /** Subscriber name (ConfigEntity.subscriberName). */
    val appVersion: String get() = claims()?.username.orEmpty()

    /** Reseller name (ConfigEntity.resellerName). */
    val platform: String get() = claims()?.reseller.orEmpty()

    /** The token sent with an e-payment (EPaymentStoreItem.token). */
    fun accountId(): String = deviceToken

    /** Reseller name (EPaymentStoreItem.resellerName). */
    fun appKey(): String = platform

    /** Subscriber id (EPaymentStoreItem.subscriberId). */
    fun saleId(): Int = buildNumber

    /** STB serial (EPaymentStoreItem.serial). */
    fun userId(): String = stbSerial

    private fun claims(): ClaimParams? = try {
        appRepository.parseClaims(deviceToken)
    } catch (e: Exception) {
        null
    }
}
