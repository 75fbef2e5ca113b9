/*
 * Keeps one process-wide MutableLiveData of EpgResponse lists, so any component can post to the
 * same instance and any other can observe it.
 */
package np.com.androidtv.ui.livetv.fragments

import androidx.lifecycle.MutableLiveData
import np.com.geniussystems.library.client_sdk_android.model.channel.EpgResponse

object EpgLiveDataHolder {

    private var _epgLiveData: MutableLiveData<List<EpgResponse>> = MutableLiveData()

    val epgLiveData: MutableLiveData<List<EpgResponse>>
        get() = _epgLiveData

}
