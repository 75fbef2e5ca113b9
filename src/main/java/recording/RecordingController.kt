/*
 * Sends recording requests for a programme to the movie API of the SDK's current device model and
 * reports each outcome through a RequestCallback. All three functions follow the same steps: look
 * up the API, define a local result handler, and pass that handler as the completion callback.
 * Each function returns at once, and the callback fires later, whenever the API invokes it.
 */
package recording

import servicerecord.UserServiceRecordRequest
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import app.errors.SdkConfig

/**
 * Управляет операциями записи: старт, планирование, отмена.
 */
object RecordingController {

    /**
     * Начинает запись.
     */
    fun startRecording(
        channelId: Int, programId: Int, programName: String?,
        record: UserServiceRecordRequest, callBack: RequestCallback,
    ) {
        // The device model is looked up on every call and not cached, so a change in SdkConfig
        // applies to the next request.
        val recordingModule = SdkConfig.getDeviceModel().movieApi()

        // Success requires a non-null result that reports data. A null result and a result without
        // data both go to onFailure, so each response triggers exactly one of the two calls.
        fun notify(result: ApiResult<*, *>?) {
            if (result?.hasData() == true) {
                callBack.onSuccess()
            } else {
                callBack.onFailure()
            }
        }

        recordingModule.addUserServiceRecord(channelId, programId, programName, record, ::notify)
    }

    /**
     * Планирует запись.
     */
    fun scheduleRecording(
        channelId: Int, programId: Int, serial: String,
        startS: Int, endS: Int, callBack: RequestCallback,
    ) {
        val recordingModule = SdkConfig.getDeviceModel().movieApi()

        fun notify(result: ApiResult<*, *>?) {
            if (result?.hasData() == true) {
                callBack.onSuccess()
            } else {
                callBack.onFailure()
            }
        }

        // The serial and the start and end seconds are forwarded unchanged, with no checks made
        // here.
        recordingModule.deleteUserServiceRecord(channelId, programId, serial, startS, endS, ::notify)
    }

    /**
     * Отменяет запись.
     */
    fun cancelRecording(
        channelId: Int, programId: Int, programInfo: String?,
        startS: Int, endS: Int, callBack: RequestCallback,
    ) {
        val recordingModule = SdkConfig.getDeviceModel().movieApi()

        fun notify(result: ApiResult<*, *>?) {
            if (result?.hasData() == true) {
                callBack.onSuccess()
            } else {
                callBack.onFailure()
            }
        }

        recordingModule.getUserServiceRecord(channelId, programId, programInfo, startS, endS, ::notify)
    }
}
