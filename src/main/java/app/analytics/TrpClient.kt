package app.analytics

/**
 * The playback telemetry of one viewing session: play and pause, seeks and skips, the position
 * and the subtitle chosen. Analytics starts one per content and ends it with the session.
 */
class TrpClient(val contentSlug: String) {
    var playing = false
        private set
    var pauseCount = 0
        private set
    var seekCount = 0
        private set
    var seekMillis = 0L
        private set
    var skipMillis = 0L
        private set
    var positionMillis = 0L
        private set
    var subtitle: String? = null
        private set

    fun onPlay() {
        playing = true
    }

    fun onPause() {
        if (playing) pauseCount++
        playing = false
    }

    fun onResume() = onPlay()

    fun onSeek(millis: Long) {
        seekCount++
        seekMillis += millis
    }

    fun setSkipSeconds(millis: Long) {
        skipMillis += millis
    }

    fun updatePosition(millis: Long) {
        positionMillis = millis
    }

    fun setInterimSubtitle(text: String) {
        subtitle = text
    }
}
