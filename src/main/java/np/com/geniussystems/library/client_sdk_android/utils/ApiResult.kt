package np.com.geniussystems.library.client_sdk_android.utils

/**
 * The flags are independent: both are false when neither is set.
 */
class ApiResult<T, E>(
    data: T? = null,
    error: E? = null
) {
    private val result: T? = data
    private val failure: E? = error

    val isError: Boolean
        get() = failure != null

    val isSuccessful: Boolean
        get() = result != null

    /** Callers read the flags and values both as properties and as calls. */
    @get:JvmName("hasDataFlag")
    val hasData: Boolean
        get() = isSuccessful

    @get:JvmName("isSuccessFlag")
    val isSuccess: Boolean
        get() = isSuccessful

    @get:JvmName("dataValue")
    val data: T
        get() = getResult()

    @get:JvmName("errorValue")
    val error: E
        get() = getError()

    fun hasData(): Boolean = isSuccessful

    fun hasError(): Boolean = isError

    fun isSuccess(): Boolean = isSuccessful

    fun getData(): T = getResult()

    fun data(): T = getResult()

    fun error(): E = getError()

    /***
     * Use getError method when error is not null (i.e isError() == true ) !!.
     *
     */
    fun getError(): E = failure ?: throw NullPointerException("Use getError method when error is not null (i.e isError() == true ) !!.")

    /***
     * Use getResult method when result is not null (i.e isSuccessful() == true ) !!.
     *
     */
    fun getResult(): T = result ?: throw NullPointerException("Use getResult method when result is not null (i.e isSuccessful() == true ) !!.")
}
