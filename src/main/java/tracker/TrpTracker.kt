package tracker

import app.analytics.Analytics
import app.analytics.TrpClient

/** The playback telemetry of the content on screen (see app.analytics.Analytics). */
object TrpTracker {
    val trp: TrpClient?
        get() = Analytics.instance.trpClient

    /** A fresh telemetry session for the same content, e.g. when playback is retried. */
    fun reset() {
        trp?.let { Analytics.instance.setContent(it.contentSlug) }
    }
}
