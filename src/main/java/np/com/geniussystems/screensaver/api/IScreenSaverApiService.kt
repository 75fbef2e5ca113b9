/*
 * Declares the Retrofit calls that fetch screen-saver banners for one set-top box and report a
 * banner impression.
 */
package np.com.geniussystems.screensaver.api

import np.com.geniussystems.screensaver.models.ScreenSaverShowcase
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface IScreenSaverApiService {
    /**
     * The leading slash resolves this path from the base URL's host root, with each argument
     * encoded into its placeholder.
     */
    @GET("/subscriber/image/v2/namespaces/{reseller_id}/subscribers/{subscriber_id}/stbs/{serial}/banners/screen-saver")
    suspend fun showcase(
        @Path("reseller_id") resellerId: String, @Path("subscriber_id") subscriberId: String,
        @Path("serial") serial: String
    ): Response<List<ScreenSaverShowcase>>

    /**
     * The caller supplies the whole address, and the Unit body means only the response status is
     * checked.
     */
    @GET
    suspend fun callBannerImpression(@Url url: String): Response<Unit>
}
