/*
 * Reacts to a carousel page change by stopping the player for image banners, or by stopping
 * auto-cycling and playing the video for video banners.
 */
package np.com.androidtv.ui.update

import np.com.geniussystems.library.client_sdk_android.model.ads.AdsModel

/**
 * Sync a banner video based data in a specific page carrousel
 */
internal suspend fun NewDesignFragment.onBannerPageSelected(
    banners: List<AdsModel>,
    position: Int
) {
    // A null isVideo counts as an image banner.
    if (banners[position].isVideo != true) {
        triggerFadeOutPlayer()
        streamPlayer?.stop()
    } else {
        binding?.let { binding -> HomeBannerPresenter.stopAutoCycle(binding) }
        applyHomeLayoutStyle()
        streamPlayer?.stop()
        streamPlayer?.play(banners[bannerPosition].imageUrl.toString())
        showHomeOverlay()
    }
}
