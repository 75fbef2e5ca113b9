package unnamed

/**
 * The player screen's state: the source is loading, it is ready (with the URL of the content it
 * plays), or it failed.
 */
sealed class VideoPlayerScreenUiState {
    data object Loading : VideoPlayerScreenUiState()

    data class Done(val url: String) : VideoPlayerScreenUiState()

    data object Error : VideoPlayerScreenUiState()
}
