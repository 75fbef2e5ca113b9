/*
 * Builds a continue-watching service record from a media item's metadata and the ids held in two
 * IntRef holders, then sends it through the SDK movie API with reseller, user and serial values
 * read from the access token. The category and id are read from the holders when the call runs, so
 * the caller must set them first. Failures reported in the callback result, or thrown while
 * starting the call, are only logged and never rethrown, so the caller receives no failure signal.
 */
package np.com.androidtv.ui.tvShows.media

import android.util.Log
import com.google.gson.Gson

import kotlin.jvm.internal.Ref

import np.com.androidtv.ui.movie.media.MediaMetaData
import np.com.geniussystems.library.client_sdk_android.model.parseapi.UserOptions
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils
import app.errors.SdkConfig
import servicerecord.UserServiceRecordRequest

suspend fun addUserServiceRecordForContinueWatching(
    data: MediaMetaData,
    accessToken: String,
    service: Ref.IntRef,
    continueWatchingId: Ref.IntRef,
    continueWatchingOptions: UserOptions
) {
    val serviceType = data.mediaTitle

    val image = data.image
    // A missing image is sent as an empty string, so the record always gets a non-null image
    // value.
    val imageString = image ?: ""

    val showContinueWatching = 0
    val serialNumber = AppUtils.getSerial(accessToken)
    val ServiceCategory = service.element
    val parentCategory: Int = 0
    val ServiceId = continueWatchingId.element
    // The options object is sent as a JSON string in the record, not as a nested object.
    val ContinueWatchingSettings = Gson().toJson(continueWatchingOptions)
    val EpParentID = data.parentID
    // The album name is passed through the named slug argument; the other arguments are matched by
    // their position in the constructor.
    val EpSeason =data.mediaAlbumName

    var serviceRecord = UserServiceRecordRequest(
        null,
        serviceType,
        imageString,
        showContinueWatching,
        serialNumber,
        ServiceCategory,
        parentCategory,
        ServiceId,
        ContinueWatchingSettings,
        EpParentID,
        null,
        slug = EpSeason
    )

    try {

       SdkConfig.instance.movieApi().addUserServiceRecordForContinueWatching(AppUtils.getResellerId(
           accessToken).toString(), AppUtils.getUserId(accessToken), AppUtils.getSerial(accessToken), continueWatchingId.element, serviceRecord) { result ->
            if (result?.hasData() != true) {
                val error = result?.error
                Log.e("ContinueWatching", "Saving continue-watching record failed: ${error?.message}")
            }
        }
    } catch (e: Exception) {
        Log.e("ContinueWatching", "Saving continue-watching record failed", e)
    }
}
