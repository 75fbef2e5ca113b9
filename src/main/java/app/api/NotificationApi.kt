package app.api

import android.annotation.SuppressLint
import app.errors.SdkConfig
import repository.BaseRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationCount
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationListModel
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationResultMessage
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

/**
 * Each call builds the service, runs the request on an IO thread and reports back on the main
 * thread through one callback. The callback gets either data or an error, never both.
 */
internal class NotificationApi : BaseRepository() {

    /**
     * The Disposable from subscribeWith is dropped, so a started request cannot be cancelled here.
     * The callback may still run after the caller has gone away.
     */
    @SuppressLint("CheckResult")
    fun fetchNotificationList2(platform:Int,subscriberId:String,serial:String,response: (result : ApiResult<TaggedValue<NotificationListModel>, APIError>) -> Unit) {
        // If this returns null, the safe calls skip the subscription and the response callback is
        // never invoked. The caller then gets no error either.
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java).fetchNotificationList(platform,subscriberId,serial)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(FetchNotificationListCallback(response))
    }

    @SuppressLint("CheckResult")
    fun deleteNotification(platform:Int,subscriberId:String,serial:String,notificationId:String,response: (result : ApiResult<TaggedValue<NotificationResultMessage>, APIError>) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java).deleteSpecificNotification(platform,subscriberId,serial,notificationId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(DeleteNotificationCallback(response))
    }

    @SuppressLint("CheckResult")
    fun updateNotification(platform:Int,subscriberId:String,serial:String,notificationId:String,response: (result : ApiResult<TaggedValue<NotificationResultMessage>, APIError>) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java).updateSpecificNotification(platform,subscriberId,serial,notificationId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(UpdateNotificationCallback(response))
    }

    @SuppressLint("CheckResult")
    fun readAll(platform:Int,subscriberId:String,serial:String,response: (result : ApiResult<TaggedValue<NotificationResultMessage>, APIError>) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java).readAllNotification(platform,subscriberId,serial)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(ReadAllCallback(response))
    }

    @SuppressLint("CheckResult")
    fun clearAll(platform:Int,subscriberId:String,serial:String,response: (result : ApiResult<TaggedValue<NotificationResultMessage>, APIError>) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java).clearAllNotification(platform,subscriberId,serial)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(ClearAllCallback(response))
    }

    @SuppressLint("CheckResult")
    fun getUnreadCount(resellerId:String, subscriberId:String, serial:String, response: (result : ApiResult<TaggedValue<NotificationCount>, APIError>) -> Unit) {
        // Unlike the other calls, this one passes resellerId where they pass platform.
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java).getUnreadNotificationCount(resellerId,subscriberId,serial)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(UnreadCountCallback(response))
    }

    /**
     * The other callback classes below follow this same pattern and differ only in payload type.
     * Each invokes response exactly once per request, from either onSuccess or onError.
     */
    private class FetchNotificationListCallback(private val response: (result : ApiResult<TaggedValue<NotificationListModel>, APIError>) -> Unit) : DisposableSingleObserver<NotificationListModel>() {
        override fun onSuccess(t: NotificationListModel) {
            // Every success is tagged with the fixed value 200. No status code is read from the
            // response here, so callers cannot tell one success status from another.
            response.invoke(ApiResult(data = TaggedValue(t, 200)))
        }

        override fun onError(e: Throwable) {
            val mError = e as Exception
            // The device id is read from SdkConfig when the error happens, not when the request
            // starts. A change in between is reflected in the mapped error.
            response.invoke(ApiResult(error = ErrorMapper.toApiError(SdkConfig.context, mError)))
        }
    }

    private class DeleteNotificationCallback(private val response: (result : ApiResult<TaggedValue<NotificationResultMessage>, APIError>) -> Unit) : DisposableSingleObserver<NotificationResultMessage>() {
        override fun onSuccess(t: NotificationResultMessage) {
            response.invoke(ApiResult(data = TaggedValue(t, 200)))
        }

        override fun onError(e: Throwable) {
            val mError = e as Exception
            response.invoke(ApiResult(error = ErrorMapper.toApiError(SdkConfig.context, mError)))
        }
    }

    private class UpdateNotificationCallback(private val response: (result : ApiResult<TaggedValue<NotificationResultMessage>, APIError>) -> Unit) : DisposableSingleObserver<NotificationResultMessage>() {
        override fun onSuccess(t: NotificationResultMessage) {
            response.invoke(ApiResult(data = TaggedValue(t, 200)))
        }

        override fun onError(e: Throwable) {
            val mError = e as Exception
            response.invoke(ApiResult(error = ErrorMapper.toApiError(SdkConfig.context, mError)))
        }
    }

    private class ReadAllCallback(private val response: (result : ApiResult<TaggedValue<NotificationResultMessage>, APIError>) -> Unit) : DisposableSingleObserver<NotificationResultMessage>() {
        override fun onSuccess(t: NotificationResultMessage) {
            response.invoke(ApiResult(data = TaggedValue(t, 200)))
        }

        override fun onError(e: Throwable) {
            val mError = e as Exception
            response.invoke(ApiResult(error = ErrorMapper.toApiError(SdkConfig.context, mError)))
        }
    }

    private class ClearAllCallback(private val response: (result : ApiResult<TaggedValue<NotificationResultMessage>, APIError>) -> Unit) : DisposableSingleObserver<NotificationResultMessage>() {
        override fun onSuccess(t: NotificationResultMessage) {
            response.invoke(ApiResult(data = TaggedValue(t, 200)))
        }

        override fun onError(e: Throwable) {
            val mError = e as Exception
            response.invoke(ApiResult(error = ErrorMapper.toApiError(SdkConfig.context, mError)))
        }
    }

    private class UnreadCountCallback(private val response: (result : ApiResult<TaggedValue<NotificationCount>, APIError>) -> Unit) : DisposableSingleObserver<NotificationCount>() {
        override fun onSuccess(t: NotificationCount) {
            response.invoke(ApiResult(data = TaggedValue(t, 200)))
        }

        override fun onError(e: Throwable) {
            val mError = e as Exception
            response.invoke(ApiResult(error = ErrorMapper.toApiError(SdkConfig.context, mError)))
        }
    }

}
