package network

import android.content.Context
import app.purchase.nav.BuyPageStrings
import com.google.gson.Gson
import np.com.geniussystems.tv.service.purchaselib.network.ErrorResponse
import retrofit2.HttpException

/**
 * Turns a failed call into the backend's error: the HTTP status and the message of its error
 * body. Any other failure has status 0 and its own message, or the server error text.
 */
object ErrorHandler {
    fun handle(context: Context, error: Throwable): ErrorResponse {
        if (error is HttpException) {
            val body = runCatching {
                Gson().fromJson(error.response()?.errorBody()?.string(), ErrorResponse::class.java)
            }.getOrNull()
            return ErrorResponse(body?.message ?: error.message(), error.code())
        }
        return ErrorResponse(error.message ?: context.getString(BuyPageStrings.serverError), 0)
    }
}
