package unnamed

/**
 * The player screen's state: the source is loading, it is ready (with the ad URL to show, if any),
 * or it failed.
 */
sealed class VideoPlayerScreenUiState {
    data object Loading : VideoPlayerScreenUiState()

    data class Done(val adUrl: String?) : VideoPlayerScreenUiState()

    data object Error : VideoPlayerScreenUiState()
}
