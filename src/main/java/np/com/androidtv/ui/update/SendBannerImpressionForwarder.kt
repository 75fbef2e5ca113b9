/*
 * A file-private suspend shortcut that passes an impression URL to runSendBannerImpression.
 */
package np.com.androidtv.ui.update

private suspend fun NewDesignFragment.sendBannerImpression(impressionUrl: String) = runSendBannerImpression(impressionUrl)
