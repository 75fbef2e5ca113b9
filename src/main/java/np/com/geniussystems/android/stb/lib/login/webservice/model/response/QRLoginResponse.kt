/*
 * Gson model of the QR-code reply; qrCode stays null when the qr_code key is absent.
 */
package np.com.geniussystems.android.stb.lib.login.webservice.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class QRLoginResponse(
    @SerializedName("qr_code")
    val qrCode: String? = null,
) : Serializable
