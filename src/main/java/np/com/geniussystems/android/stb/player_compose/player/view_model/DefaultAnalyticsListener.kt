package np.com.geniussystems.android.stb.player_compose.player.view_model

import a1.c_2
import app.analytics.Analytics

class DefaultAnalyticsListener: c_2 {

    /**
     * Passes the bitrate estimate on to the TRP client, if one is set.
     *
     * @param eventTime The event time.
     * @param totalLoadTimeMs Total time spent loading.
     * @param totalBytesLoaded Total bytes loaded.
     * @param bitrateEstimate Estimated bitrate in bits/sec.
     */
    override fun onBandwidthEstimate(
        eventTime: c_2.a_2,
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
