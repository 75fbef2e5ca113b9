package streamanalytics

/*
 * Stand-in for the stream-analytics service client: the home screen configures it with the
 * subscriber, the analytics endpoint and the device. The service itself can't be had here, so the
 * client only keeps that configuration; nothing is sent.
 */

data class UserInfo(val resellerId: String, val serial: String, val userId: String)

data class ApiConfig(val baseUrl: String, val accessToken: String)

data class DeviceDetails(val model: String, val version: String)

data class DeviceConfig(val platform: String, val details: DeviceDetails)

data class AnalyticsConfig(val userInfo: UserInfo, val apiConfig: ApiConfig, val device: DeviceConfig)

object AnalyticsClient {
    @Volatile
    var config: AnalyticsConfig? = null
        private set

    fun init(config: AnalyticsConfig) {
        this.config = config
    }
}
