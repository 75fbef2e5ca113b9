package result

/**
 * The outcome of a repository call: the value on success, or the error [E] on failure.
 */
sealed class Result2<out E, out T> {
    data class Success<out T>(val value: T) : Result2<Nothing, T>()
    data class Failure<out E>(val error: E) : Result2<E, Nothing>()
}

/** The same outcome under the name the log repositories use. */
typealias Result<E, T> = Result2<E, T>

fun <T> success(value: T): Result2<Nothing, T> = Result2.Success(value)

fun <E> failure(error: E): Result2<E, Nothing> = Result2.Failure(error)
