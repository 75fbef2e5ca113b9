/*
 * Declares the Retrofit endpoints: a record-list upload under reseller, subscriber and serial
 * segments, a settings GET and a play-event POST. They return a Response, so non-2xx codes come
 * back as values, while network failures still throw.
 */
package np.com.geniussystems.android.cdr.lib.http

import np.com.geniussystems.android.cdr.lib.database.entity.RequiredCDR
import np.com.geniussystems.android.cdr.lib.http.model.PlayEvent
import np.com.geniussystems.android.cdr.lib.http.model.SettingsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ICDRApiService {
    /**
     * The leading slash makes each path absolute, so only the scheme and host of the base URL are
     * kept.
     */
    @POST("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/cdrs")
    suspend fun cdrInfo(
        @Path("reseller") resellerId: Int,
        @Path("subscriber") subscriberId: Int,
        @Path("serial") serial: String?,
        @Body cdrInfo: MutableList<RequiredCDR>
    ): Response<Unit>

    @GET("/settings/cdrlog")
    suspend fun cdrSettings(): Response<SettingsResponse>

    @POST("/videos/{id}/play-event")
    suspend fun playEvent(
        @Path("id") id: String,
        @Body playEvent: PlayEvent
    ): Response<Unit>
}
