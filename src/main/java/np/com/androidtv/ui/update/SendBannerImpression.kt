package np.com.androidtv.ui.update

import app.errors.SdkConfig

/**
 * Reports a banner impression to the given URL.
 */
@Suppress("SwallowedException")
internal suspend fun NewDesignFragment.sendBannerImpression(impressionUrl: String) {
    // Any exception is swallowed; a failed report is neither retried nor surfaced.
    try {
        SdkConfig.getInstance().impressionApi().sendBannerImpression(impressionUrl)
    } catch (ignored: Exception) {
        // Ignored
    }
}
