package np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.x_2
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel

class UserDetailModelViewModel : ViewModel() {
    /**
     * Holds the repo's shared object, so all these view models observe the same data.
     */
    private val userDetail: x_2<UserDetailModel> = UserDetailModelRepo.getUserDetail()

    fun getUserDetail(): x_2<UserDetailModel> {
        return userDetail
    }
}
