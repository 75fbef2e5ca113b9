/*
 * Holds one process-wide pair of LiveData objects for the nimble token and the nimble error,
 * shared by every reader.
 */
package np.com.geniussystems.android.mobile.iptv.channelAndMovie.viewmodel

import androidx.lifecycle.MutableLiveData
import np.com.geniussystems.library.client_sdk_android.model.channel.NimbleToken

object NimbleRepo {
    val tokenLiveData = MutableLiveData<NimbleToken>()
    val errorLiveData = MutableLiveData<NimbleError>()
}
