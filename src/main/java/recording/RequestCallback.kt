package recording

/**
 * Hears whether a RecordingController request came back with data.
 */
interface RequestCallback {
    fun onSuccess()

    fun onFailure()
}
