package np.com.geniussystems.tv.service.purchaselib.network.model.paylater

import androidx.annotation.Keep

/** The OTP the subscriber typed, sent to confirm a watch-now-pay-later buy. */
@Keep
data class OtpBody(
    val otp: String?
)
