package app.api

import app.errors.SdkConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelResponseWithMessage
import np.com.geniussystems.library.client_sdk_android.model.channel.EpgData
import np.com.geniussystems.library.client_sdk_android.model.channel.EpgResponse
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import retrofit2.HttpException

/**
 * The SDK's live-TV module: the box's channel list. The reply comes back on the main thread,
 * tagged 200, or as an APIError carrying the HTTP status and error body.
 */
class ChannelApi {
    fun fetchChannelList(
        resellerId: Int,
        subscriberId: String,
        serial: String?,
        callback: (ApiResult<TaggedValue<ChannelResponseWithMessage>, APIError>) -> Unit
    ) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .fetchChannelList(resellerId, subscriberId, serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ channels ->
                callback(ApiResult(data = TaggedValue(channels, 200)))
            }, { t ->
                val error = if (t is HttpException) {
                    APIError(t.code(), t.response()?.errorBody()?.string())
                } else {
                    ErrorMapper.toApiError(SdkConfig.context, t as? Exception ?: Exception(t))
                }
                callback(ApiResult(error = error))
            })
    }

    /**
     * The channel's program guide, one EpgResponse a day (parsed by EpgData from the raw body), on
     * the main thread; null when it can't be had.
     */
    fun fetchChannelEpg(slug: String, callback: (List<EpgResponse>?) -> Unit) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .fetchChannelEPG(slug)
            .map { body -> EpgData(body.string()).parseEpgResponses() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ days -> callback(days) }, { callback(null) })
    }
}
