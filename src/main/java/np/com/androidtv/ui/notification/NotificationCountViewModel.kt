/*
 * Holds the unread-notification badge in the shared NotificationCache state. fetchCount asks the
 * SDK for the unread count and posts the answer, while resetCount and updateCount write a value
 * directly. Every write goes through postCount, so all instances and countLiveData observers share
 * one value. notificationsLiveData is likewise the shared NotificationRepo list.
 */
package np.com.androidtv.ui.notification

import android.service.notification.StatusBarNotification
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.notification.NotificationCache
import app.notification.NotificationState
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.notification.NotificationRepo
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationCount
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import app.errors.SdkConfig

class NotificationCountViewModel : ViewModel() {

    val notificationsLiveData: MutableLiveData<List<StatusBarNotification>> =
        NotificationRepo.notificationsLiveData
    /**
     * Resolved on first access and then kept. countLiveData reads through this reference.
     */
    private val countSource by lazy { NotificationCache.state }

    val countLiveData: LiveData<NotificationState> get() = countSource

    private fun handleCountResponse(
        viewModel: NotificationCountViewModel,
        result: ApiResult<TaggedValue<NotificationCount>, APIError>
    ) {

        // Any result without data, or with a status other than 200, sets the badge to 0 instead of
        // keeping the previous count.
        if (result.hasData() && result.getData().status == 200) {
            // On a 200 response, count!! throws if the body carries a null count.
            viewModel.postCount(
                NotificationState(
                    count = result.getData().value.count!!
                )
            )
        } else {
            viewModel.postCount(NotificationState(count = 0))
        }
    }

    private fun postCount(notificationModel: NotificationState) {
        NotificationCache.state.value = notificationModel
    }

    /**
     * The count is posted from the SDK callback through handleCountResponse, with this instance
     * passed in as the target.
     */
    suspend fun fetchCount(resellerCode: String, userId: String, serial: String) {
        SdkConfig.client.notificationApi.getUnreadCount(
            resellerId = resellerCode,
            subscriberId = userId,
            serial = serial
        ) { result ->
            handleCountResponse(this, result)
        }
    }


    fun resetCount() {
        postCount(NotificationState(count = 0))
    }

    fun updateCount(notificationModel: NotificationState) {
        postCount(notificationModel)
    }
}
