/*
 * Receives a playback error's numeric code and its optional message.
 */
package app.player

interface PlayerErrorListener {
    fun onError(errorCode: Int, errorMessage: String?)
}
