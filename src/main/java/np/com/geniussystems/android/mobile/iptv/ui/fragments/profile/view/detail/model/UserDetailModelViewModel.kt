/*
 * Exposes the repository's shared LiveData. ViewModels on different screens therefore read and
 * write one user detail, and clearing a ViewModel leaves that data in place.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel

class UserDetailModelViewModel : ViewModel() {
    private val userDetail: MutableLiveData<UserDetailModel> = UserDetailModelRepo.getUserDetail()

    fun getUserDetail(): MutableLiveData<UserDetailModel> {
        return userDetail
    }
}
