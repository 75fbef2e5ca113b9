package recording

/**
 * The outcome of one RecordingController request: onSuccess when the reply holds data,
 * onFailure otherwise.
 */
interface RequestCallback {
    fun onSuccess()
    fun onFailure()
}
