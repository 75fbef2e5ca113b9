package recording

import history.PurchaseHistorySingletons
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
        record: PurchaseHistorySingletons, callBack: ChannelsFragment,
    ) {
        // A new recording module comes from the device model on every call. Nothing is cached
        // between operations.
        val recordingModule = SdkConfig.getDeviceModel().createRecordingModule()

        // Only the presence of data decides the outcome. Any other result, with whatever error it
        // holds, reaches the callback only as onFailure with no detail.
        fun notify(result: ApiResult<*>) {
            if (result.hasData()) {
                callBack.onSuccess()
            } else {
                callBack.onFailure()
            }
        }

        // The callback is bound to this call's local notify, so each request reports to its own
        // fragment.
        recordingModule.startRecording(channelId, programId, programName, record, ::notify)
    }

    /**
     * Планирует запись.
     */
    fun scheduleRecording(
        channelId: Int, programId: Int, serial: String,
        startS: Int, endS: Int, callBack: ChannelsFragment,
    ) {
        val recordingModule = SdkConfig.getDeviceModel().createRecordingModule()

        // Same success rule as startRecording: data means success, anything else means failure.
        fun notify(result: ApiResult<*>) {
            if (result.hasData()) {
                callBack.onSuccess()
            } else {
                callBack.onFailure()
            }
        }

        recordingModule.scheduleRecording(channelId, programId, serial, startS, endS, ::notify)
    }

    /**
     * Отменяет запись.
     */
    fun cancelRecording(
        channelId: Int, programId: Int, programInfo: String?,
        startS: Int, endS: Int, callBack: ChannelsFragment,
    ) {
        val recordingModule = SdkConfig.getDeviceModel().createRecordingModule()

        // Same success rule as startRecording: data means success, anything else means failure.
        fun notify(result: ApiResult<*>) {
            if (result.hasData()) {
                callBack.onSuccess()
            } else {
                callBack.onFailure()
            }
        }

        recordingModule.cancelRecording(channelId, programId, programInfo, startS, endS, ::notify)
    }
}
