package timing

import kotlinx.coroutines.delay

/** Waits for a screen's first layout before focus is requested in it (a requester must be attached). */
suspend fun delayBeforeFocus() {
    delay(300L)
}
