/*
 * Fetches a list of background image URLs and a timeout for one slug from a remote API, and keeps
 * the last successful answer in shared preferences. fetchBackground builds the ApiService through
 * RetrofitFactory. requestBackground then subscribes on the io scheduler and delivers on the main
 * thread. On success, buildResult turns the response into a BackgroundManagerResult, caches it,
 * and the callback receives it. On error, readCache rebuilds the last saved result instead, except
 * for the slug "tvshows-watermark", for which no callback is made. Cache keys end in the slug, so
 * each slug keeps its own entry.
 */
package android.lib.background.manager.helper

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import android.content.Context
import android.lib.background.manager.network.ApiService
import android.lib.background.manager.network.models.Response
import androidx.annotation.Keep
import network.RetrofitFactory
import com.google.gson.annotations.SerializedName
import io.reactivex.observers.DisposableSingleObserver
import preferences.PreferencesProvider
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import io.reactivex.android.schedulers.AndroidSchedulers

class BackgroundImageManager(context: Context,private val baseURL: String, private val slug: String, private val token: String, private val resellerId : String, private val serial : String, private val userId : String) {

    /**
     * Holds the application context, so an Activity passed in is not kept alive by this manager or
     * its pending request.
     */
    private val context: Context = context.applicationContext
    private val store = CompositeDisposable()
    private var apiService: ApiService? = null

    @Keep
    data class BackgroundManagerResult(
        @SerializedName("timeOut") var timeOut: Int = 0,
        @SerializedName("images") var images: Array<String>
    ) {
        // Arrays are compared by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as BackgroundManagerResult

            if (timeOut != other.timeOut) return false
            if (!images.contentEquals(other.images)) return false

            return true
        }

        /**
         * Computes 31 * timeOut + the array's content hash, so results that are equal under equals
         * also hash alike.
         */
        override fun hashCode(): Int {
            var result = timeOut
            result = 31 * result + images.contentHashCode()
            return result
        }
    }

    private fun isOnline(): Boolean {
        return true
    }

    private fun saveToCache(result: BackgroundManagerResult) {
        val images = JSONArray(result.images).toString()
        val sharedPreferences = PreferencesProvider.getPreferences(context)
        val editor = sharedPreferences.edit()
        // Stores the wall-clock time of this save in milliseconds; readCache does not read it
        // back.
        editor.putLong("background_manager_fetch_duration_$slug", System.currentTimeMillis())
        editor.putInt("background_manager_timeout_$slug", result.timeOut)
        editor.putString("background_manager_images_$slug", images)
        // commit writes synchronously on the calling thread, which here is the main thread after a
        // successful response.
        editor.commit()
    }

    private fun buildResult(
        response: Response,
        callback: (Result<BackgroundManagerResult>) -> Unit
    ): BackgroundManagerResult {
        // A missing timeout becomes 0 and missing images become an empty array, so the cached and
        // returned result never holds null.
        val timeout = if (response.timeout != null) response.timeout!! else 0
        val images = response.images?.toTypedArray() ?: emptyArray()
        val result = BackgroundManagerResult(timeout, images)
        saveToCache(result)
        return result
    }

    // Rebuilds the image list from the cached JSON array
    private fun readCache(): BackgroundManagerResult {
        val sharedPreferences = PreferencesProvider.getPreferences(context)
        val timeOut = sharedPreferences.getInt("background_manager_timeout_$slug", 0)
        val images = sharedPreferences.getString("background_manager_images_$slug", "")
        // join quotes each element, so the quotes are stripped and any escape backslashes are
        // removed before splitting on commas. For example, a cache of ["a.png","b.png"] yields
        // a.png and b.png. A value that does not parse as a JSON array throws, and the callers'
        // catch reports it as a failure.
        val jsonImages = JSONArray(images).join(",")
        val imagesArray = jsonImages.replace("\"", "").replace("\\", "").split(",")
        return BackgroundManagerResult(timeOut, imagesArray.toTypedArray())
    }

    private fun requestBackground(
        token: String,
        resellerId: String?,
        userId: String,
        serialNum: String?,
        slug: String,
        callback: (Result<BackgroundManagerResult>) -> Unit
    ): Disposable? {
        // Returns null without making a request when no ApiService exists; fetchBackground always
        // creates one first.
        return if (apiService != null) {
            val authToken = "Bearer $token"
            apiService!!.fetchBackground(authToken, resellerId, userId, serialNum, slug)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : DisposableSingleObserver<Response>() {
                    override fun onSuccess(response: Response) {
                        val result = buildResult(response, callback)
                        callback.invoke(Result.success(result))
                    }

                    override fun onError(e: Throwable) {
                        try {
                            if (slug != "tvshows-watermark") {
                                val result = readCache()
                                callback.invoke(Result.success(result))
                            }
                        } catch (ex: Exception) {
                            callback.invoke(Result.failure(ex))
                        }
                    }
                })
        } else {
            null
        }
    }

    fun fetchBackground(callback: (Result<BackgroundManagerResult>) -> Unit): Disposable? {
        val online = isOnline()
        return if (online) {
            apiService = RetrofitFactory.build(baseURL).create(ApiService::class.java)
            requestBackground(token, resellerId, userId, serial, slug, callback)
        } else {
            try {
                if (slug != "tvshows-watermark") {
                    val result = readCache()
                    callback.invoke(Result.success(result))
                }
            } catch (ex: Exception) {
                callback.invoke(Result.failure(ex))
            }
            null
        }
    }
}
