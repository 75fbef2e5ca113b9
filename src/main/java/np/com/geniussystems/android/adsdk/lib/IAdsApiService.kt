/*
 * Retrofit suspend calls for the ad server: ads fills the path with slot, reseller, subscriber and
 * stb ids, adsUrl fetches an ad record from a full URL, and impression calls a tracking URL and
 * returns the raw response.
 */
package np.com.geniussystems.android.adsdk.lib

import np.com.geniussystems.library.client_sdk_android.model.ads.AdsModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface IAdsApiService {

    /**
     * Path values bind by their names, not by argument order, which differs from the order in the
     * path.
     */
    @GET("subscriber/ads/v1/namespaces/{reseller_id}/subscriber/{subscriber_id}/stb/{stb_id}/ads/{slot_id}")
    suspend fun ads(@Path("slot_id") slotId: String, @Path("reseller_id") resellerId: String, @Path("stb_id") stbId: String, @Path("subscriber_id") subscriberId: String): AdsModel

    @GET
    suspend fun adsUrl(@Url url: String): AdsModel

    @GET
    suspend fun impression(@Url url: String): Response<Unit>
}
