/*
 * Requests a QR login code for a serial and FCM token from a base URL given per call, wrapping the
 * outcome in Result2 through handler.
 */
package np.com.geniussystems.android.stb.lib.login.repository

import network.ServiceFactory
import app.result.Result2

import np.com.geniussystems.android.stb.lib.login.webservice.QRWebservice
import np.com.geniussystems.android.stb.lib.login.webservice.model.response.QRLoginParams
import np.com.geniussystems.android.stb.lib.login.webservice.model.response.QRLoginResponse

class QRRepository {

    private var webservice: QRWebservice? = null

    suspend fun getQRCode(url: String, serial: String, fcmToken: String): Result2<QRLoginResponse> {
        // The webservice is rebuilt on every call, so each request uses the URL passed in.
        webservice = ServiceFactory.create(url, QRWebservice::class.java)
        return handler {
            webservice?.getQRCode(QRLoginParams(serial,  fcmToken))
        }
    }

}
