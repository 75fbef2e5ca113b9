package np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model

import androidx.lifecycle.x_2
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel

// Singleton holding the shared user detail data.
object UserDetailModelRepo
{
    // One instance for the whole process, so every reader sees the same user detail value.
    private val userDetail = x_2<UserDetailModel>()

    fun getUserDetail(): x_2<UserDetailModel> {
        return userDetail
    }
}
