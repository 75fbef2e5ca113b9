/*
 * These are the callbacks a socket client uses to report open, close, error and decoded message
 * events; timeOut is always non-null.
 */
package app.socket

interface SocketListener {

    // Socket event callbacks
    fun onClosed(code: Int, reason: String?, remote: Boolean)
    fun onMessage(
        data: String?,
        title: String?,
        message: String?,
        image: String?,
        type: String?,
        timeOut: Long,
    )
    fun onError(e: Exception?)
    fun onOpen()

}
