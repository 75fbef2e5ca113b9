package np.com.androidtv.ui.update

/**
 * Load the video inside the stream service player
 */
internal suspend fun NewDesignFragment.playPreviewVideo() {
    // Null and empty URLs are skipped, so play() is never called for them.
    previewVideoUrl?.let { url ->
        url.ifEmpty { null }?.let { safeUrl ->
            streamPlayer?.play(safeUrl)
        }
    }
}
