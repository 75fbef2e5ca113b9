/*
 * Fetches SyvoBex data through the injected client ApiService, moving every call onto
 * Dispatchers.IO. Category loading does its own HTTP handling: it reads the raw body and parses it
 * with Gson according to the status code. It turns both error responses and thrown exceptions into
 * SyvoBexResult.Error with a code and a user-facing message. The other three calls only forward
 * the ids from ConfigEntity and return the service's Result unchanged.
 */
package np.com.geniussystems.android.stb.networkcall.data.source.syvobex

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Named
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.CategoryDetailModel
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexCategoryItem
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.SyvoBexResult
import np.com.geniussystems.android.stb.networkcall.data.model.syvobex.Trailer
import np.com.geniussystems.android.stb.networkcall.data.model.config.ContinueWatchingModel
import np.com.geniussystems.android.stb.networkcall.data.network.ApiException
import np.com.geniussystems.android.stb.networkcall.data.network.ComingSoonMessage
import np.com.geniussystems.android.stb.networkcall.domain.entity.ConfigEntity
import np.com.geniussystems.android.stb.networkcall.service.ApiService
import org.json.JSONObject
import retrofit2.HttpException

class SyvoBexDataSourceImpl @Inject constructor(
    @Named("client-api-service") private val apiService: ApiService
) : SyvoBexDataSource {

    /**
     * Request failures never escape as exceptions: every outcome, including transport errors,
     * comes back as a SyvoBexResult case. The work runs on Dispatchers.IO.
     */
    override suspend fun getSyvoBexCategories(syvoBexEntity: ConfigEntity, limit: Int): SyvoBexResult =
        withContext(Dispatchers.IO) {
            try {
                // The ids go out as reseller, subscriber, then stbId, followed by the limit. This
                // is the only call here that reads the raw response, so status codes can be told
                // apart.
                val response = apiService.getSyvoBexCategories(
                    syvoBexEntity.resellerId,
                    syvoBexEntity.subscriberId,
                    syvoBexEntity.stbId,
                    limit
                )

                when (response.code()) {
                    200 -> {
                        // The body stream is read once into a string. The string is null when the
                        // response carries no body.
                        val bodyStr = response.body()?.string()

                        val listType = object : TypeToken<List<SyvoBexCategoryItem>>() {}.type
                        // Gson returns null for a null or empty string, and the declared non-null
                        // type then throws. So a 200 without content ends up in the catch below as
                        // an error with code 1417.
                        val categories: List<SyvoBexCategoryItem> = Gson().fromJson(bodyStr, listType)
                        SyvoBexResult.Success(categories)
                    }

                    // The server answers 217 when the content is not available yet
                    217 -> {
                        val bodyStr = response.body()?.string()

                        // Same parsing as for 200 but into a single ComingSoonMessage, and a
                        // missing body likewise ends in the catch.
                        val comingSoon: ComingSoonMessage = Gson().fromJson(bodyStr, ComingSoonMessage::class.java)
                        SyvoBexResult.ComingSoon(comingSoon)
                    }

                    else -> {
                        val errorBodyString = response.errorBody()?.string()
                        val message = try {
                            // A missing error body becomes an empty string, which JSONObject
                            // rejects, so the message falls back to response.message(). A JSON
                            // body without a message key gets the default text. For example, 404
                            // with {"message":"Not found"} gives Error(404, "Not found").
                            val json = JSONObject(errorBodyString ?: "")
                            json.optString("message", "Something went wrong, please try again or report an issue.")
                        } catch (e: Exception) {
                            response.message() ?: "Something went wrong, please try again or report an issue."
                        }
                        val responseCode = response.code()
                        SyvoBexResult.Error(responseCode, message!!)
                    }

                }
            } catch (throwable: Throwable) {

                // Order matters here because SSLHandshakeException, UnknownHostException,
                // SocketTimeoutException and MalformedJsonException are all IOException
                // subclasses. Tested after the IOException branch, they would all map to 1598.
                val responseObject = when (throwable) {
                    is SSLHandshakeException -> ApiException(
                        1525,
                        "Network unreachable, please check your network settings and try again."
                    )
                    is UnknownHostException -> ApiException(
                        1503,
                        "Unable to connect to the internet. Please make sure you have a stable internet connection and Try Again."
                    )
                    is SocketTimeoutException -> ApiException(
                        1599,
                        "Network unreachable, please check your network settings and try again."
                    )
                    is MalformedJsonException -> ApiException(
                        1417,
                        "The server responded with malformed data, please retry again."
                    )
                    is IOException -> ApiException(
                        1598,
                        "No Internet Connection, please check your network settings and try again."
                    )
                    is HttpException -> when (throwable.code()) {
                        // HttpException keeps its own status code, and only 401 and 500 get
                        // distinct texts. For example, a 403 becomes ApiException(403, generic
                        // message).
                        401 -> ApiException(401, "Something went wrong, please try again or report an issue.")
                        500 -> ApiException(
                            500,
                            "The server encountered an error and could not complete your request, please try again."
                        )
                        else -> ApiException(throwable.code(), "Something went wrong, please try again or report an issue.")
                    }
                    else -> ApiException(
                        1417,
                        throwable.localizedMessage ?: "Something went wrong, please try again or report an issue."
                    )
                }
                // Only the code and info of the ApiException are kept. It serves as a carrier and
                // is never thrown.
                SyvoBexResult.Error(responseObject.responseCode, responseObject.info)
            }
        }

    override suspend fun getSyvoBexCategoryDetails(entity: ConfigEntity, categoryId: String, categoryType: String): Result<CategoryDetailModel> {
        return withContext(Dispatchers.IO) {
            // No status handling here: the service's Result, success or failure, goes straight to
            // the caller.
            apiService.getSyvoBexCategoryDetails(entity.resellerId,entity.subscriberId, entity.stbId,categoryId,categoryType)
        }
    }

    override suspend fun getSyvoBexContentTrailer(entity: ConfigEntity, slug: String): Result<List<Trailer>> {
        return withContext(Dispatchers.IO) {
            // Unlike the details call, the trailer call passes the reseller id in its string form.
            apiService.getSyvoBexContentTrailer(entity.resellerId.toString(),entity.subscriberId, entity.stbId,slug)
        }
    }
    override suspend fun getSyvoBexContinueWatchingConfig(): Result<ContinueWatchingModel> {
        return withContext(Dispatchers.IO) {
            // No ConfigEntity is involved, so the same request is made regardless of subscriber.
            apiService.getContinueWatchingConfig()
        }
    }
}
