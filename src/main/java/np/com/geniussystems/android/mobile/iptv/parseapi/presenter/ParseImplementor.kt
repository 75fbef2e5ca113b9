/*
 * Sends favourite add and remove requests, category loads and dynamic-menu loads through the SDK
 * parse module and handles each result asynchronously. Favourite results go to the ParseCallBack
 * given at construction. Category and menu results are written into CategoriesRepo, and the
 * favourites and recent categories are also copied into ConfigParse ids and ConfigParser record
 * lists. Failures are handled differently by path: favourite failures are reported only while
 * isPlaying is true, while load failures replace the repository value with an empty list.
 */
package np.com.geniussystems.android.mobile.iptv.parseapi.presenter

import android.content.Context

import app.errors.SdkConfig

import store.ChannelDataStore

import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParse
import np.com.geniussystems.android.mobile.iptv.parseapi.ConfigParser
import np.com.geniussystems.android.mobile.iptv.parseapi.viewmodel.CategoriesRepo
import np.com.geniussystems.library.client_sdk_android.model.DynamicMenuItems
import np.com.geniussystems.library.client_sdk_android.model.channel.ChannelModel
import np.com.geniussystems.library.client_sdk_android.model.parseapi.Categories
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserServiceRecord
import np.com.geniussystems.library.client_sdk_android.utils.APIError
import np.com.geniussystems.library.client_sdk_android.utils.ApiResult
import np.com.geniussystems.library.client_sdk_android.utils.TaggedValue

import org.json.JSONObject

class ParseImplementor {
    private var context: Context? = null
    /**
     * Stays null unless the callback constructor is used; every onResult call here is a safe call,
     * so results are then dropped.
     */
    private var callBack: ParseCallBack? = null

    constructor(context: Context) {
        this.context = context
    }

    constructor(parseCallBack: ParseCallBack) {
        this.callBack = parseCallBack
    }

    constructor()


    fun setFavourite(
        channelModel: ChannelModel,
        serial: String,
        resellerId: Int,
        tenantId: Int,
        userServiceRecord: UserServiceRecord,
        isPlaying: Boolean = false
    ) {
        // addRecord2 delivers its outcome to the lambda later; nothing comes back to the caller of
        // setFavourite.
        SdkConfig.instance.createParseModule().addRecord2(serial, resellerId, tenantId, userServiceRecord) { result ->
                handleSetFavouriteResult(channelModel, isPlaying, result)
            }
    }
    /**
     * On status 200 the callback gets isPlaying as its second argument, true as its third and no
     * message. Any other status, or a call that did not succeed, reaches the callback only when
     * isPlaying is true, with true in both the second and third places.
     */
    private fun ParseImplementor.handleSetFavouriteResult(
        channelModel: ChannelModel,
        isPlaying: Boolean,
        result: ApiResult<out TaggedValue<*>, APIError>
    ) {
        if (result.isSuccess()) {
            if (result.data().status == 200) {
                callBack?.onResult(channelModel, isPlaying, true, null)
            } else {
                if (isPlaying) {
                    // The error message is parsed as a JSON object and its "message" field is
                    // passed on; a null error message passes null. If parsing fails or the field
                    // is absent, the fixed fallback text is sent. Example: {"message":"Limit
                    // reached"} passes "Limit reached", while plain text such as Forbidden passes
                    // "Unable to set favorite".
                    try {
                        val errorJson =
                            result.error().message?.let { JSONObject(it) }
                        callBack?.onResult(
                            channelModel,
                            true,
                            true,
                            errorJson?.getString("message")
                        )
                    } catch (exception: Exception) {

                        callBack?.onResult(
                            channelModel,
                            true,
                            true,
                            "Unable to set favorite"
                        )
                    }
                }
            }
        } else {
            // Same extraction and fallback as the non-200 branch, applied to a call that did not
            // succeed.
            if (isPlaying) {
                try {
                    val errorJson =
                        result.error().message?.let { JSONObject(it) }

                    callBack?.onResult(channelModel, true, true, errorJson?.getString("message"))
                } catch (exception: Exception) {
                    callBack?.onResult(
                        channelModel,
                        true,
                        true,
                        "Unable to set favorite"
                    )
                }
            }
        }
    }
    fun removeFavourite(
        channelModel: ChannelModel,
        serial: String,
        resellerId: Int,
        tenantId: Int,
        userServiceRecord: UserServiceRecord,
        isPlaying: Boolean = false,
    ) {

        // deleteRecord2 also answers asynchronously through the lambda.
        SdkConfig.instance.createParseModule().deleteRecord2( serial, resellerId, tenantId, userServiceRecord ) {
                handleRemoveFavouriteResult(it, channelModel, isPlaying)

            }

    }

    /**
     * Mirrors the set handler, except that a status 200 result passes false as the third argument.
     * Error reporting again depends on isPlaying and falls back to "Unable to remove favorite".
     */
    private fun ParseImplementor.handleRemoveFavouriteResult(
        result: ApiResult<out TaggedValue<*>, APIError>,
        channelModel: ChannelModel,
        isPlaying: Boolean
    ) {
        if (result.isSuccess()) {
            if (result.data().status == 200) {
                callBack?.onResult(channelModel, isPlaying, false, null)
            } else {
                if (isPlaying) {
                    try {
                        val errorJson =
                            result.error().message?.let { JSONObject(it) }

                        callBack?.onResult(
                            channelModel,
                            true,
                            true,
                            errorJson?.getString("message")
                        )
                    } catch (exception: Exception) {
                        callBack?.onResult(
                            channelModel,
                            true,
                            true,
                            "Unable to remove favorite"
                        )
                    }
                }
            }
        } else {
            if (isPlaying) {
                try {
                    val errorJson =
                        result.error().message?.let { JSONObject(it) }

                    callBack?.onResult(channelModel, true, true, errorJson?.getString("message"))
                } catch (exception: Exception) {

                    callBack?.onResult(
                        channelModel,
                        true,
                        true,
                        "Unable to remove favorite"
                    )
                }
            }
        }
    }

    /**
     * The result is not returned; observers of CategoriesRepo.categories and the ConfigParse and
     * ConfigParser state see it once the response arrives.
     */
    fun loadCategories(serial: String, reseller: String, serviceType :Int ) {
        SdkConfig.instance.createParseModule().loadCategories( serial,reseller,serviceType) {
            handleCategoriesResponse(it)
        }
    }

    private fun handleCategoriesResponse(result: ApiResult<TaggedValue<List<Categories>>, APIError>) {

        if (result.isSuccess()) {
            if (result.data().status == 200) {
                val categories = result.data().value.toMutableList()
                // The full list is published before the favourites and recent entries are
                // extracted below.
                CategoriesRepo.categories.value = categories

                // Takes the first category whose flag equals favouritesFlag and whose service
                // equals serviceType. If none matches, favouritesId and favouriteRecords keep
                // their previous contents.
                val favorites = categories.find {
                    it.hardCodedFlag == ConfigParse.favouritesFlag &&
                            it.service == ConfigParse.serviceType
                }
                // Example: a matching category with id 9 sets favouritesId to 9. An id held as the
                // string "9" fails the Number cast and leaves the previous value, 3 by default.
                favorites?.let {
                    // A non-numeric id keeps the current value
                    ConfigParse.favouritesId = (it.id as? Number)?.toInt() ?: ConfigParse.favouritesId
                    // Clearing and then adding replaces the contents of the shared list in place,
                    // so any code holding the same list object sees the new records.
                    ConfigParser.favouriteRecords.clear()
                    ConfigParser.favouriteRecords.addAll(it.records)
                }

                val recent = categories.find {
                    it.hardCodedFlag == ConfigParse.recentFlag &&
                            it.service == ConfigParse.serviceType
                }
                // The recent category also supplies ConfigParse.icon. As with favourites, no match
                // leaves recentId, icon and recentRecords unchanged.
                recent?.let {
                    ConfigParse.recentId = (it.id as? Number)?.toInt() ?: ConfigParse.recentId
                    ConfigParse.icon=it.icon
                    ConfigParser.recentRecords.clear()
                    ConfigParser.recentRecords.addAll(it.records)
                }
                // Re-posts the favourites LiveData's own current value, so its observers run again
                // against the refreshed favouriteRecords. postValue queues the update for the main
                // thread, and nothing is posted if getFavouriteLiveData returns null.
                ChannelDataStore.getFavouriteLiveData()?.postValue(ChannelDataStore.getFavouriteLiveData()?.value)

            } else {
                // A non-200 status and a failed call both leave an empty list, not the previous
                // categories.
                CategoriesRepo.categories.value = mutableListOf()
            }
        } else {
            CategoriesRepo.categories.value = mutableListOf()
        }
    }

    /**
     * Requests the dynamic menu with the given page size. The items land in
     * CategoriesRepo.menuItems and do not touch recentRecords.
     */
    fun loadRecent(pageSize: Int) {
        SdkConfig.instance.createParseModule().loadDynamicMenu( pageSize) {
            handleRecentResponse(it)
        }
    }

    private fun handleRecentResponse(result: ApiResult<TaggedValue<List<DynamicMenuItems>>, APIError>) {
        if (result.isSuccess()) {
            if (result.data().status == 200) {
                // A null value passes through the safe call and stores null, whereas the other
                // branches store an empty list.
                CategoriesRepo.menuItems.value =
                    result.data().value?.toMutableList()


            } else {
                CategoriesRepo.menuItems.value = mutableListOf()
            }
        } else {
            CategoriesRepo.menuItems.value = mutableListOf()
        }
    }
}
