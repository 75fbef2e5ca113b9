package np.com.geniussystems.android.stb.player_compose.player.view_model

import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.analytics.Analytics

class DefaultAnalyticsListener: AnalyticsListener {

    /**
     * Passes the bitrate estimate on to the TRP client, if one is set.
     *
     * @param eventTime The event time.
     * @param totalLoadTimeMs Total time spent loading.
     * @param totalBytesLoaded Total bytes loaded.
     * @param bitrateEstimate Estimated bitrate in bits/sec.
     */
    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long

    ) {
        // The base handler runs first.
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
        // With no TRP client set, the estimate is dropped without error.
        Analytics.instance.trpClient?.updatePosition(bitrateEstimate)
    }

}
