package np.com.geniussystems.library.client_sdk_android.utils

import android.content.Context
import errors.ErrorMessages
import com.google.gson.stream.MalformedJsonException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ErrorMapper {

    /** The mapper itself, for callers that ask for its instance. */
    val instance: ErrorMapper get() = this

    // Create a simple retrofit instance purely for converting error bodies
    private fun buildRetrofit(): Retrofit {
        // Retrofit requires a base URL to build, but this instance is only used for its Gson
        // error-body converter and never sends a request.
        return Retrofit.Builder().baseUrl("https://api.github.com/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    // Converts error body
    private fun parseErrorBody(response: Response<*>): APIError {
        val converter = buildRetrofit()
            .responseBodyConverter<APIError>(APIError::class.java, arrayOf<Annotation>())
        return try {
            // a missing error body ends up in the fallback below
            converter.convert(response.errorBody()!!) ?: APIError()
        } catch (e: Exception) {
            APIError()
        }
    }

    /**
     * The network code and string resource are worked out for every exception but are only used
     * when the exception is not an HttpException.
     */
    fun toApiError(context: Context, exception: Exception): APIError {
        // Determine network error code and resource
        val (networkCode, networkResId) = when (exception) {
            is SSLHandshakeException -> 1525 to ErrorMessages.networkError
            is UnknownHostException -> 1503 to ErrorMessages.hostUnreachableError
            is SocketTimeoutException -> 1599 to ErrorMessages.networkError
            is MalformedJsonException -> 1417 to ErrorMessages.parseError
            is NoInternetException -> 1598 to ErrorMessages.noInternetError
            else -> 1417 to ErrorMessages.unknownError
        }

        // determine message and status code
        return when (exception) {
            is HttpException -> {
                // Determine the message to display
                val (statusCode, messageToShow, isResource) = when (exception.code()) {
                    401 -> {
                        Triple(401, ErrorMessages.unauthorizedError, true)  // use app resource
                    }

                    500 -> {
                        Triple(500, ErrorMessages.internalServerError, true)  // use app resource
                    }

                    else -> {
                        // Reading the error body with string() consumes the stream, so it can only
                        // be read once.
                        val body = exception.response()?.errorBody()?.string()
                        Triple(exception.code(), body ?: ErrorMessages.unknownError, false)  // use raw body
                    }
                }

                // Resolve from strings.xml if it's an app resource
                val finalMessage = if (isResource) {
                    // The cast holds because isResource is true only in the 401 and 500 branches,
                    // which carry an Int string resource.
                    context.resources.getString(messageToShow as Int)
                } else {
                    messageToShow.toString()
                }

                // HTTP failures are flagged false and network failures true, so callers can tell
                // the two apart.
                APIError(statusCode, finalMessage, false)
            }
            else -> {
                // Network error
                val message = context.resources.getString(networkResId)
                APIError(networkCode, message, true)
            }
        }
    }

    fun fromResponse(context: Context, response: Response<*>): APIError {
        // Parse the body safely; fallback to empty APIError if parsing fails
        val errorModel = parseErrorBody(response)

        val (statusCode, messageToShow) = when {
            // A non-blank message from the backend wins over the app's own text, even for a 500.
            !errorModel.message.isNullOrBlank() -> {
                // Use backend-provided message
                response.code() to errorModel.message
            }

            response.code() == 500 -> {
                response.code() to ErrorMessages.serverError
            }

            else -> {
                // Fallback to generic app-side message (from strings.xml)
                response.code() to ErrorMessages.unknownError
            }
        }

        // Resolve resource if needed
        val finalMessage = if (messageToShow is Int) {
            context.resources.getString(messageToShow)
        } else {
            messageToShow.toString()
        }

        // Return the parsed error with final message and status code
        errorModel.statusCode = statusCode
        // For example, a 404 whose body message is "Not found" becomes "ERROR: 404 Not found".
        errorModel.message = "ERROR: $statusCode $finalMessage"
        return errorModel
    }
}
