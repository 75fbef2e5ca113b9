package np.com.androidtv.ui.update

import android.util.Log
import app.errors.SdkConfig
import kotlin.coroutines.cancellation.CancellationException

/**
 * Reports a banner impression to the given URL.
 */
@Suppress("SwallowedException")
internal suspend fun NewDesignFragment.sendBannerImpression(impressionUrl: String) {
    // Any exception other than cancellation is logged only; a failed report is not retried.
    try {
        SdkConfig.getInstance().impressionApi().sendBannerImpression(impressionUrl)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w("BannerImpression", "Banner impression not sent: ${e.message}")
    }
}
