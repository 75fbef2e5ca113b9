/*
 * Exposes the MutableLiveData returned by AppStatusStore.get() as this view model's status, so
 * observers see that store's value.
 */
package np.com.androidtv.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import store.AppStatusStore

class AppStatusChangedViewModel : ViewModel() {
    val status: MutableLiveData<AppStatus> = AppStatusStore.get()
}
