package np.com.geniussystems.library.client_sdk_android.utils

/**
 * The flags are independent: both are false when neither is set.
 */
class ApiResult<T, E>(
    private val data: T? = null,
    private val error: E? = null
) {

    val isError: Boolean
        get() = error != null

    val isSuccessful: Boolean
        get() = data != null

    /***
     * Use getError method when error is not null (i.e isError() == true ) !!.
     *
     */
    fun getError(): E = error ?: throw NullPointerException("Use getError method when error is not null (i.e isError() == true ) !!.")

    /***
     * Use getResult method when result is not null (i.e isSuccessful() == true ) !!.
     *
     */
    fun getResult(): T = data ?: throw NullPointerException("Use getResult method when result is not null (i.e isSuccessful() == true ) !!.")
}
