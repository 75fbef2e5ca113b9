/*
 * Fetches banners for a reseller, subscriber and serial through ScreenSaverApi and maps each one
 * into a ScreenSaverAdsModel. Any failure yields an empty list rather than an exception, including
 * a null API, a null response or a null body.
 */
package np.com.geniussystems.screensaver

import api.ScreenSaverApi
import np.com.geniussystems.screensaver.models.ScreenSaverAdLink
import np.com.geniussystems.screensaver.models.ScreenSaverAdsModel

class ScreenSaverRepository(private val api: ScreenSaverApi?) {

    suspend fun fetchBanner(resellerId: String?, subscriberId: String?, theSerial: String?) : List<ScreenSaverAdsModel> {
        return try {
            val response = api?.getBanner(resellerId, subscriberId, theSerial)

            // A null API, response or body is turned into an exception so that the catch returns
            // the empty list.
            val fetchedBanners = response?.body() ?: throw NullPointerException()
            // A null link still becomes a ScreenSaverAdLink whose fields are all null. Only the
            // first impression URL is kept, or an empty string if there is none.
            fetchedBanners.map { banner ->
                ScreenSaverAdsModel(
                        banner.id,
                        banner.title,
                        banner.secondaryTitle,
                        banner.content,
                        banner.contentAside,
                        banner.type,
                        banner.image,
                        banner.link.let { ScreenSaverAdLink(it?.type, it?.value, it?.target) },
                        banner.impressionUrls?.firstOrNull()?.impressionURL ?: ""
                )
            }
        }catch (e: Exception) {
            // Callers cannot tell a failed fetch from an empty banner list.
            listOf<ScreenSaverAdsModel>()
        }
    }
}
