package np.com.geniussystems.android.mobile.iptv.ui.fragments.tvShows.player

import app.errors.SdkConfig
import np.com.geniussystems.library.client_sdk_android.utils.AppUtils

/**
 * Resolves a show's stream: asks the media-info service of the caller's box for the playable URLs
 * of one video. A 2xx answer goes to onStreamResolved; any error, a 402 (not bought) included, to
 * onPlaybackError with its code and message. loadPlayerUrl takes (url, video id, serial) in that
 * order: it hands them to the endpoint reversed.
 */
class TvShowsPlayerImplementor {

    fun getPlayUrl(accessToken: String, url: String, videoId: String, callback: ITvShowsPlayer) {
        SdkConfig.getComponent().createDdModule()
            .loadPlayerUrl(url, videoId, AppUtils.getSerial(accessToken)) { result ->
                if (result.hasData()) {
                    callback.onStreamResolved(result.data.value)
                } else {
                    callback.onPlaybackError(result.error.statusCode, result.error.message ?: "")
                }
            }
    }
}
