/*
 * Runs remote service requests for categories, live TV configuration, dynamic menus, per-user
 * service records, account deletion and remote devices, and hands each outcome to a
 * caller-supplied callback as an ApiResult. Every method builds a fresh ApiInterface from
 * RetrofitClient.buildRetrofitAlt(), starts the request asynchronously and returns at once, so
 * results arrive later through the callback. A usable body is wrapped with its HTTP status in a
 * TaggedValue. Thrown failures are turned into an APIError by ErrorMapper using SdkConfig.context,
 * and unsuccessful or bodiless responses become an APIError built from the status code and error
 * body text. The class keeps no state of its own between requests, so its methods can be called in
 * any order and concurrently.
 */
package app.service

import app.errors.SdkConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import np.com.geniussystems.library.client_sdk_android.model.DynamicMenuItems
import np.com.geniussystems.library.client_sdk_android.model.MessageModel
import np.com.geniussystems.library.client_sdk_android.model.notification.NotificationResultMessage
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Categories
import np.com.geniussystems.library.client_sdk_android.model.parseapi.ConfigData
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserServiceRecord
import np.com.geniussystems.library.client_sdk_android.model.remote.UserDetailModel
import np.com.geniussystems.library.client_sdk_android.rest.ApiInterface
import np.com.geniussystems.library.client_sdk_android.rest.RetrofitClient
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.ErrorMapper
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue
import io.reactivex.observers.DisposableSingleObserver
import repository.BaseRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

/**
 * Holds no fields; each method is independent and builds its own client, so no setup call is
 * needed before using any of them.
 */
class ServiceRepository : BaseRepository() {


    /**
     * Requests the categories with their records for one category, reseller user name and serial,
     * and reports the list or an error through callback.
     */
    fun loadCategories(
        serial: String,
        resellerUserName: String,
        categoryId: Int,
        callback: Function1<in ApiResult<TaggedValue<List<Categories>>, APIError>, Unit>
    ) {

        // The service call takes categoryId, resellerUserName and serial in that order, which
        // differs from this method's parameter order, so keep them matched when editing either
        // side.
        val call =
            RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
                .getAllCategoriesWithRecord(
                    categoryId,
                    resellerUserName,
                    serial
                )

        // Retrofit calls exactly one of the two methods below for this enqueued call.
        call.enqueue(object : Callback<List<Categories>> {
            // Reached when no HTTP response was obtained, such as a network or parsing failure;
            // the throwable is passed to ErrorMapper to build the APIError.
            override fun onFailure(call: Call<List<Categories>>, t: Throwable) {
                callback.invoke(
                    ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context,
                            t as Exception
                        )
                    )
                )
            }

            override fun onResponse(
                call: Call<List<Categories>>,
                response: Response<List<Categories>>
            ) {
                // Both checks are needed: a 2xx response can still have a null body, for example a
                // 204 reply, which then takes the error branch as APIError(204, null), because a
                // successful response has no error body.
                if (response.isSuccessful && response.body() != null) {
                    // The status code travels with the data, so a normal reply reaches the
                    // callback as the list paired with 200.
                    callback.invoke(ApiResult(data = TaggedValue(response.body()!!, response.code())))

                } else {
                    // OkHttp's string() reads the whole error body and closes it, so it can be
                    // read only once; the text, or null when absent, goes into the APIError with
                    // the status code.
                    callback.invoke(
                        ApiResult(
                            error = APIError(
                                response.code(),
                                response.errorBody()?.string()
                            )
                        )
                    )
                }
            }

        })

    }


    /**
     * Fetches the live TV start-up configuration, which needs no arguments, and reports it with
     * the same success and error rules as loadCategories.
     */
    fun loadLiveTvConfig(
        callback: Function1<in ApiResult<TaggedValue<ConfigData>, APIError>, Unit>
    ) {

        val call =
            RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
                .getLiveTvInitConfig()

        call.enqueue(object : Callback<ConfigData> {
            override fun onFailure(call: Call<ConfigData>, t: Throwable) {
                callback.invoke(
                    ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context,
                            t as Exception
                        )
                    )
                )
            }

            override fun onResponse(
                call: Call<ConfigData>,
                res: Response<ConfigData>
            ) {
                // As in the other methods, a 2xx status with a null body is reported as an error
                // rather than as data.
                if (res.isSuccessful && res.body() != null) {
                    callback.invoke(ApiResult(data = TaggedValue(res.body()!!, res.code())))

                } else {
                    callback.invoke(
                        ApiResult(
                            error = APIError(
                                res.code(),
                                res.errorBody()?.string()
                            )
                        )
                    )
                }
            }

        })

    }

    /**
     * Loads the dynamic menu entries for one category id; an empty list in a 2xx reply counts as
     * success, since only a null body is rejected.
     */
    fun loadDynamicMenu(
        categoryId: Int,
        callback: Function1<in ApiResult<TaggedValue<List<DynamicMenuItems>>, APIError>, Unit>
    ) {

        val call =
            RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
                .getDynamicMenu(categoryId)

        call.enqueue(object : Callback<List<DynamicMenuItems>> {
            override fun onFailure(call: Call<List<DynamicMenuItems>>, t: Throwable) {
                callback.invoke(
                    ApiResult(
                        error = ErrorMapper.toApiError(SdkConfig.context,
                            t as Exception
                        )
                    )
                )
            }

            override fun onResponse(
                call: Call<List<DynamicMenuItems>>,
                response: Response<List<DynamicMenuItems>>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    callback.invoke(ApiResult(data = TaggedValue(response.body()!!, response.code())))

                } else {
                    callback.invoke(
                        ApiResult(
                            error = APIError(
                                response.code(),
                                response.errorBody()?.string()
                            )
                        )
                    )
                }
            }

        })

    }


    /**
     * Sends a new service record for the given serial, caId and cmId, with the record both as the
     * request body and, through its pid, as a separate argument.
     */
    fun addRecord2(
        serial: String,
        caId: Int,
        cmId: Int,
        userServiceRecord: UserServiceRecord,
        callback: Function1<in ApiResult<TaggedValue<MessageModel>, APIError>, Unit>
    ) {
        // With no pid, nothing is sent and the callback receives an error.
        userServiceRecord.pid ?: return callback.invoke(
            ApiResult(
                error = ErrorMapper.toApiError(SdkConfig.context,
                    IllegalArgumentException("pid is required")
                )
            )
        )
        // Arguments go to addRecord as cmId, caId, serial, pid and the record, so the two ids are
        // swapped relative to this method's parameters; the pid passed here is known to be
        // non-null after the check above.
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .addRecord(
                cmId,
                caId,
                serial,
                userServiceRecord.pid,
                userServiceRecord
            ).enqueue(object : Callback<MessageModel> {
                // A thrown failure while sending the record is turned into an APIError with
                // ErrorMapper, as in the other methods.
                override fun onFailure(call: Call<MessageModel>, t: Throwable) {
                    callback.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context,
                                t as Exception
                            )
                        )
                    )
                }

                override fun onResponse(
                    call: Call<MessageModel>,
                    response: Response<MessageModel>
                ) {
                    // The server's MessageModel reply is handed back together with its status code
                    // only when both the status and the body are present.
                    if (response.isSuccessful && response.body() != null) {
                        callback.invoke(ApiResult(data = TaggedValue(response.body()!!, response.code())))

                    } else {
                        callback.invoke(
                            ApiResult(
                                error = APIError(
                                    response.code(),
                                    response.errorBody()?.string()
                                )
                            )
                        )
                    }
                }
            })


    }

    /**
     * Updates a service record, passing duration and containerId to the service along with the
     * record as body; unlike add and delete, it does not check the record's pid.
     */
    fun updateRecord2(
        serial: String,
        caId: Int,
        cmId: Int,
        duration: Int,
        containerId: Int,
        userServiceRecord: UserServiceRecord,
        callback: Function1<in ApiResult<TaggedValue<MessageModel>, APIError>, Unit>
    ) {

        // Unless both duration and containerId are above zero, no request is made and the callback
        // receives an error. For example, duration 0 with containerId 5 produces an error result.
        if (duration > 0 && containerId > 0) {
            // Argument order for updateRecord is cmId, caId, serial, duration, containerId and the
            // record, so the ids are again swapped relative to the parameters.
            val call =
                RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
                    .updateRecord(
                        cmId,
                        caId,
                        serial,
                        duration,
                        containerId,
                        userServiceRecord
                    )
            // Reached only after the range check, so the server always receives positive duration
            // and containerId values from this method.
            call.enqueue(object : Callback<MessageModel> {
                override fun onFailure(call: Call<MessageModel>, t: Throwable) {
                    callback.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context,
                                t as Exception
                            )
                        )
                    )
                }

                override fun onResponse(
                    call: Call<MessageModel>,
                    res: Response<MessageModel>
                ) {
                    if (res.isSuccessful && res.body() != null) {
                        callback.invoke(ApiResult(data = TaggedValue(res.body()!!, res.code())))

                    } else {
                        callback.invoke(
                            ApiResult(
                                error = APIError(
                                    res.code(),
                                    res.errorBody()?.string()
                                )
                            )
                        )
                    }
                }
            })
        } else {
            // The rejection is still routed through ErrorMapper, so the caller gets the same
            // APIError shape as for a network failure, and it is delivered synchronously on the
            // calling thread.
            callback.invoke(
                ApiResult(
                    error = ErrorMapper.toApiError(SdkConfig.context,
                        IllegalArgumentException("duration and containerId must be above zero")
                    )
                )
            )
        }
    }

    /**
     * Deletes one service record, naming it by its pid and the string form of its identifier
     * rather than by sending the record as a body.
     */
    fun deleteRecord2(
        serial: String,
        caId: Int,
        cmId: Int,
        userServiceRecord: UserServiceRecord,
        callback: Function1<in ApiResult<TaggedValue<MessageModel>, APIError>, Unit>
    ) {
        // With no pid, nothing is sent and the callback receives an error.
        userServiceRecord.pid ?: return callback.invoke(
            ApiResult(
                error = ErrorMapper.toApiError(SdkConfig.context,
                    IllegalArgumentException("pid is required")
                )
            )
        )
        // Argument order for deleteRecord is cmId, caId, serial, pid and identifier, with the ids
        // swapped relative to this method's parameters.
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .deleteRecord(
                cmId,
                caId,
                serial,
                userServiceRecord.pid,
                userServiceRecord.identifier.toString()
            )
            .enqueue(object : Callback<MessageModel> {
                // A thrown failure during the delete becomes an APIError built by ErrorMapper.
                override fun onFailure(call: Call<MessageModel>, t: Throwable) {
                    callback.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context,
                                t as Exception
                            )
                        )
                    )
                }

                override fun onResponse(
                    call: Call<MessageModel>,
                    response: Response<MessageModel>
                ) {
                    // A confirmation counts as success only with a 2xx status and a non-null
                    // MessageModel body.
                    if (response.isSuccessful && response.body() != null) {
                        callback.invoke(ApiResult(data = TaggedValue(response.body()!!, response.code())))

                    } else {
                        callback.invoke(
                            ApiResult(
                                error = APIError(
                                    response.code(),
                                    response.errorBody()?.string()
                                )
                            )
                        )
                    }
                }
            })
    }

    /**
     * Deletes a subscriber's account through an RxJava Single instead of a Retrofit Call, so
     * success and failure arrive through onSuccess and onError.
     */
    fun deleteAccount2(
        caId: Int,
        subscriberId: String,
        callback: Function1<in ApiResult<TaggedValue<NotificationResultMessage>, APIError>, Unit>
    ) {
        // The safe calls mean that if deleteAccount returns null, nothing is subscribed and the
        // callback is never invoked.
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .deleteAccount(
                caId,
                subscriberId
            )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeWith(object : DisposableSingleObserver<NotificationResultMessage>() {
                // The Single only carries the parsed body, not the HTTP status, so the result is
                // tagged with a fixed 200 instead of the real status code.
                override fun onSuccess(t: NotificationResultMessage) {
                    callback.invoke(
                        ApiResult(
                            data = TaggedValue(
                                t,
                                200
                            )
                        )
                    )
                }

                // All failures arrive here, including non-2xx replies, which the RxJava call
                // adapter signals as errors, so every one of them goes through ErrorMapper rather
                // than becoming an APIError built from the code and error body.
                override fun onError(e: Throwable) {
                    callback.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context,
                                e as Exception
                            )
                        )
                    )
                }

            })
    }

    /**
     * Fetches the remote device details for a user name and reseller id and reports them with the
     * same success and error rules as the Call-based methods above.
     */
    fun loadRemoteDevices(
        username: String,
        resellerId: String,
        callback: Function1<in ApiResult<TaggedValue<UserDetailModel>, APIError>, Unit>
    ) {
        RetrofitClient.buildRetrofitAlt().create(ApiInterface::class.java)
            .getRemoteDevices(
                username,
                resellerId
            )
            .enqueue(object : Callback<UserDetailModel> {
                override fun onFailure(call: Call<UserDetailModel>, t: Throwable) {
                    callback.invoke(
                        ApiResult(
                            error = ErrorMapper.toApiError(SdkConfig.context,
                                t as Exception
                            )
                        )
                    )
                }

                // Handles any HTTP reply for the device lookup; what counts as success is decided
                // in the check below.
                override fun onResponse(
                    call: Call<UserDetailModel>,
                    response: Response<UserDetailModel>
                ) {
                    // Only a 2xx reply with a body yields data; any other status is reported with
                    // its code and error body text.
                    if (response.isSuccessful && response.body() != null) {
                        callback.invoke(ApiResult(data = TaggedValue(response.body()!!, response.code())))

                    } else {
                        callback.invoke(
                            ApiResult(
                                error = APIError(
                                    response.code(),
                                    response.errorBody()?.string()
                                )
                            )
                        )
                    }
                }
            })
    }
}
