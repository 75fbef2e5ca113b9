package network

/** The outcome of a suspending API call: the data it returned, or the error it raised. */
sealed class ApiResult<out T> {
    class Success<out T>(val data: T) : ApiResult<T>()

    class Error(val error: Throwable) : ApiResult<Nothing>()

    companion object {
        fun <T> success(data: T): ApiResult<T> = Success(data)

        fun error(error: Throwable): ApiResult<Nothing> = Error(error)
    }
}
