/*
 * Hands every caller the same LiveData, so a user detail set from one screen reaches all of its
 * observers.
 */
package np.com.geniussystems.android.mobile.iptv.ui.fragments.profile.view.detail.model

import androidx.lifecycle.MutableLiveData
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel

// Singleton holding the shared user detail data.
object UserDetailModelRepo
{
    // Holds no value until something sets it, so observers see nothing before that.
    private val userDetail = MutableLiveData<UserDetailModel>()

    fun getUserDetail(): MutableLiveData<UserDetailModel> {
        return userDetail
    }
}
