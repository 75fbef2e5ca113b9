package utils

import androidx.compose.runtime.withFrameNanos

/**
 * Suspends until the next frame is drawn, so the composables of the current composition are laid
 * out and their focus requesters attached.
 */
suspend fun awaitReady() {
    withFrameNanos { }
}
