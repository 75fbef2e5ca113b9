/*
 * Declares the suspend HTTP calls Retrofit builds into a client. They cover logcat upload, stats
 * config fetch, remote IP reporting, three tiers of device stats uploads and an OTA update check.
 * Each returns a Response, so a non-2xx status comes back as a value the caller must check instead
 * of an exception.
 */
package np.com.geniussystems.lib.systemstats.network

import np.com.geniussystems.lib.systemstats.config.StatsConfig
import np.com.geniussystems.lib.systemstats.logcat.LogcatInfo
import np.com.geniussystems.lib.systemstats.model.FrequentDeviceInfo
import np.com.geniussystems.lib.systemstats.model.ModerateDeviceInfo
import np.com.geniussystems.lib.systemstats.model.StaticDeviceInfo
import np.com.geniussystems.lib.systemstats.model.UpdateDetails

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface IApiService {

    /**
     * A path starting with a slash resolves from the host root and drops any path part of the base
     * URL.
     */
    @POST("/api/logcat/{serial}")
    suspend fun sendLogcat(
        @Path("serial") serial: String, @Body body: LogcatInfo
    ): Response<Unit>


    /**
     * The reseller id is an Int here but a String in remoteIP.
     */
    @GET("/subscriber/setting/v2/namespaces/{reseller_id}/configs/stats")
    suspend fun getStatsConfig(@Path("reseller_id") resellerId: Int): Response<StatsConfig>

    @POST("/resellers/{reseller}/subscribers/{subscriber}/stbs/{serial}/remote-ips")
    suspend fun remoteIP(
        @Path("reseller") resellerId: String,
        @Path("subscriber") subscriberId: String,
        @Path("serial") serial: String,
        @Body privateIP: RemoteIPBody
    ): Response<Unit>


    /**
     * With no leading slash, this path is appended to the base URL's own path.
     */
    @POST("api/app-stats/{serial}/static-data")
    suspend fun staticStats(
        @Path("serial") serial: String, @Body body: StaticDeviceInfo
    ): Response<Unit>

    @POST("api/app-stats/{serial}/moderate-data")
    suspend fun moderateStats(
        @Path("serial") serial: String, @Body body: ModerateDeviceInfo
    ): Response<Unit>

    @POST("api/app-stats/{serial}/frequent-data")
    suspend fun frequentStats(
        @Path("serial") serial: String, @Body body: FrequentDeviceInfo
    ): Response<Unit>

    /**
     * The manufacturer argument fills the device_id segment.
     */
    @GET("api/ota/devices/{device_id}/build-vr/{version_id}")
    suspend fun checkUpdate(
        @Path("device_id") manufacturer: String,
        @Path("version_id") versionId: String
    ): Response<UpdateDetails>
}
