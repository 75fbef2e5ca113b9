/*
 * Holds the QR login request and its result across view recreation. The serial and fcmToken come
 * from the SavedStateHandle seeded with the fragment arguments, and construction throws
 * IllegalArgumentException if either is missing. requestQrCode fetches a code and posts the result
 * to qrCodeLiveData, which the fragment observes.
 */
package np.com.geniussystems.android.stb.lib.login.ui.qr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result2
import kotlinx.coroutines.launch
import np.com.geniussystems.android.stb.lib.login.repository.QRRepository
import np.com.geniussystems.android.stb.lib.login.webservice.model.response.QRLoginResponse

class LoginWithQRViewModel(private val repository: QRRepository, savedStateHandle: SavedStateHandle) : ViewModel(){

    private val fcmToken: String = savedStateHandle.get<String>("fcmToken") ?: run {
        throw IllegalArgumentException("missing fcm token")
    }
    private val serial: String = savedStateHandle.get<String>("serial") ?: run {
        throw IllegalArgumentException("missing serial")
    }

    val qrCodeLiveData = MutableLiveData<Result2<QRLoginResponse>>()

    fun requestQrCode(baseUrl: String) {

        // Each call starts a new request; the coroutine is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            val result = repository.getQRCode(baseUrl, serial, fcmToken)
            qrCodeLiveData.postValue(result)
        }
    }

}
