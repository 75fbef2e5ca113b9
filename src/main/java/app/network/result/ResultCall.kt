/*
 * Adapts a Retrofit Call so callers receive a Result instead of separate success and failure
 * paths. enqueue sends the delegate's callbacks through ResultCallback, which always delivers a
 * successful Retrofit Response. That Response holds either Result.success with the body or
 * Result.failure with an ApiException carrying a code and a message. Network throwables map to
 * fixed codes, and HTTP error bodies are parsed for a "message" field, which is flattened for 417
 * and 422. The other Call methods forward to the delegate.
 */
package app.network.result

import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import np.com.geniussystems.android.stb.networkcall.data.network.ApiException
import okhttp3.Request
import okio.Timeout
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ResultCall<T>(private val delegate: Call<T>) : Call<Result<T>> {
    override fun cancel() {
        delegate.cancel()
    }

    override fun enqueue(callback: Callback<Result<T>>) {
        // Passes this so that callbacks receive the wrapper, not the delegate, as their call.
        delegate.enqueue(ResultCallback(callback, this))
    }

    override fun execute(): Response<Result<T>> {

        // The synchronous path skips the error mapping, so exceptions from the delegate reach the
        // caller unchanged.
        return Response.success(Result.success(delegate.execute().body()!!))
    }


    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun clone(): Call<Result<T>> {

        // Clones the delegate because a Retrofit Call can run only once.
        return ResultCall(delegate.clone())
    }

    class ResultCallback<T>(
        private val callback: Callback<Result<T>>,
        private val resultCall: ResultCall<T>
    ) : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            val userFacingMessage = "Something went wrong, please try again or report an issue."
            // Branch order matters: SSLHandshakeException, UnknownHostException,
            // SocketTimeoutException and MalformedJsonException are all IOExceptions, so they must
            // come before the IOException branch or they would get code 1598.
            val apiException = when (t) {
                is SSLHandshakeException ->
                    ApiException(
                        1525,
                        "Network unreachable, please check your network settings and try again.")

                is UnknownHostException ->
                    ApiException(
                        1503,
                        "Unable to connect to the internet. Please make sure you have a stable internet connection and Try Again.")

                is SocketTimeoutException ->
                    ApiException(
                        1599,
                        "Network unreachable, please check your network settings and try again.")

                is MalformedJsonException ->
                    ApiException(1417, "The server responded with malformed data, please retry again.")

                is IOException ->
                    ApiException(
                        1598,
                        "No Internet Connection, please check your network settings and try again.")

                is HttpException -> when (t.code()) {
                    401 -> ApiException(401, userFacingMessage)
                    500 ->
                        ApiException(
                            500,
                            "The server encountered an error and could not complete your request, please try again.")

                    else -> ApiException(t.code(), userFacingMessage)
                }

                else -> ApiException(1417, t.localizedMessage ?: userFacingMessage)
            }

            // Failures also arrive through onResponse, so callers never see onFailure from this
            // wrapper.
            callback.onResponse(resultCall, Response.success(Result.failure(apiException)))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                // A 204 has no body, so it is reported as a failure with code 204 and an empty
                // message instead of being dereferenced.
                if (response.code() == 204) {
                    callback.onResponse(
                        resultCall,
                        Response.success(
                            response.code(),
                            Result.failure(ApiException(204, "")))
                    )
                } else {
                    callback.onResponse(
                        resultCall,
                        Response.success(response.code(), Result.success(response.body()!!)))
                }
            } else {
                val string = response.errorBody()?.string()
                val message =
                    try {
                        // For 417 and 422, "message" is itself expected to hold JSON field errors;
                        // a missing body, non-JSON text or a missing "message" key throws and
                        // falls to the generic text.
                        if (response.code() == 417 || response.code() == 422) {
                            resultCall.extractJsonMessage(
                                JSONObject(string ?: "").getString("message"))
                        } else JSONObject(string ?: "").getString("message")
                    } catch (e: Exception) {
                        "Something went wrong, please try again or report an issue."
                    }

                callback.onResponse(
                    resultCall,
                    Response.success(Result.failure(ApiException(response.code(), message)))
                )
            }
        }
    }

    /**
     * For a message of {"email":["Email taken"],"phone":["Invalid"]} the loop gives
     * "Invalid\nEmail taken", because each field's first entry is prepended in key order and the
     * final trim drops the trailing newline.
     */
    private fun extractJsonMessage(jsonMessage: String): String {
        var message = ""

        try {
            val errorJson = JSONObject(jsonMessage)
            val keys = errorJson.keys()
            try {
                while (keys.hasNext()) {
                    val fieldMessage = errorJson.getJSONArray(keys.next()).getString(0)
                    // Strips bracket characters left inside the entry text.
                    message = fieldMessage.replace("[", "").replace("]", "") + "\n" + message
                }
            } catch (e: Exception) {
                // If any value isn't an array, the raw message is returned unchanged.
                return jsonMessage
            }
        } catch (e: Exception) {
            return jsonMessage
        }

        return message.trim()
    }

}
