package app.analytics

import np.com.geniussystems.trp.data.core.trp.Trp

/**
 * The playback telemetry of one viewing session: play and pause, seeks and skips, the position
 * and the subtitle chosen, handed on to the TRP client. Analytics starts one per content and ends
 * it with the session.
 */
class TrpClient(val contentSlug: String, private val trp: Trp? = null, private val device: String = "") {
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
        trp?.onPlay(device)
    }

    fun onPause() {
        if (playing) pauseCount++
        playing = false
        trp?.onPause()
    }

    fun onResume() {
        playing = true
        trp?.onResume()
    }

    fun onSeek(millis: Long) {
        seekCount++
        seekMillis += millis
        trp?.onSeek(millis)
    }

    fun setSkipSeconds(millis: Long) {
        skipMillis += millis
        trp?.onSkip(millis)
    }

    fun updatePosition(millis: Long) {
        positionMillis = millis
        trp?.updatePosition(millis)
    }

    fun setInterimSubtitle(text: String) {
        subtitle = text
        trp?.setInterimSubtitle(text)
    }
}
