package store

import androidx.lifecycle.MutableLiveData
import np.com.androidtv.viewModel.AppStatus

/** Process-wide app status (the "stats for nerds" switch) shared by every AppStatusChangedViewModel. */
object AppStatusStore {
    private val status = MutableLiveData(AppStatus(false))

    fun get(): MutableLiveData<AppStatus> = status
}
