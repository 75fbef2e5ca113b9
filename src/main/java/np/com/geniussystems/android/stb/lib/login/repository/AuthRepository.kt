package np.com.geniussystems.android.stb.lib.login.repository

import app.result.Result2

import retrofit2.HttpException
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * A null response, a non-2xx response or any thrown exception becomes Result2.Error; a successful
 * response with an empty body is caught as Error too.
 */
internal suspend fun <T : Any> handler(call: suspend () -> Response<T>?): Result2<T> {
    return try {
        call()?.let {
            if (it.isSuccessful) {
                Result2.Success(it.body()!!)
            } else Result2.Error(HttpException(it))
        } ?: Result2.Error(Exception())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result2.Error(e)
    }
}
