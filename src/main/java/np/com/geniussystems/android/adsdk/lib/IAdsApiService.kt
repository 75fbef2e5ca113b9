package np.com.geniussystems.android.adsdk.lib

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface IAdsApiService {

    @GET("subscriber/ads/v1/namespaces/{reseller_id}/subscriber/{subscriber_id}/stb/{stb_id}/ads/{slot_id}")
    suspend fun ads(@Path("slot_id") slotId: String, @Path("reseller_id") resellerId: String, @Path("stb_id") stbId: String, @Path("subscriber_id") subscriberId: String): Any

    @GET
    suspend fun adsUrl(@Url url: String): Any

    /**
     * Response<Unit> gives the status code without parsing any body.
     */
    @GET
    suspend fun impression(@Url url: String): Response<Unit>
}
