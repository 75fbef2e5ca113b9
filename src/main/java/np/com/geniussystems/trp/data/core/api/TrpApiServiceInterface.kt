package np.com.geniussystems.trp.data.core.api

import np.com.geniussystems.trp.data.features.trpconfig.data.models.TrpConfig
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpLogData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Live, vod, syvobex and movies each have first, interim and end log routes. First logs send
 * TrpLogData; interim and end logs share TrpInterim. Paths start with "/", so Retrofit resolves
 * them from the host root, dropping any path in the base URL.
 */
interface TrpApiServiceInterface {
    /**
     * The Int reseller id is inserted into the path as text.
     */
    @GET("/subscriber/setting/v2/namespaces/{reseller_id}/configs/trp")
    suspend fun trpConfig(
        @Path(value = "reseller_id") resellerId: Int
    ): Response<TrpConfig>

    @POST("/api/logs/v1/first-logs")
    suspend fun firstLog(@Body trpPayload: TrpLogData): Response<Unit>

    @POST("/api/logs/v1/interim-logs")
    suspend fun interimLog(@Body trpPayload: TrpInterim): Response<Unit>

    @POST("/api/logs/v1/end-logs")
    suspend fun endLog(@Body trpPayload: TrpInterim): Response<Unit>

    @POST("/api/v1/vod/logs/first")
    suspend fun vodFirstLog(@Body trpPayload: TrpLogData): Response<Unit>

    @POST("/api/v1/vod/logs/interim")
    suspend fun vodInterimLog(@Body trpPayload: TrpInterim): Response<Unit>

    @POST("/api/v1/vod/logs/end")
    suspend fun vodEndLog(@Body trpPayload: TrpInterim): Response<Unit>

    @POST("/api/v1/syvobex/logs/first")
    suspend fun syvoBexFirstLog(@Body trpPayload: TrpLogData): Response<Unit>

    @POST("/api/v1/syvobex/logs/interim")
    suspend fun syvoBexInterimLog(@Body trpPayload: TrpInterim): Response<Unit>

    @POST("/api/v1/syvobex/logs/end")
    suspend fun syvoBexEndLog(@Body trpPayload: TrpInterim): Response<Unit>

    @POST("/api/v1/movies/logs/first")
    suspend fun moviesFirstLog(@Body trpPayload: TrpLogData): Response<Unit>

    @POST("/api/v1/movies/logs/interim")
    suspend fun moviesInterimLog(@Body trpPayload: TrpInterim): Response<Unit>

    @POST("/api/v1/movies/logs/end")
    suspend fun moviesEndLog(@Body trpPayload: TrpInterim): Response<Unit>
}
