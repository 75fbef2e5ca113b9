package trpconfig.datasource

import np.com.geniussystems.trp.data.features.trpconfig.data.models.TrpConfig
import retrofit2.Response
import trpdata.TrpDataClient

/** The reseller's telemetry settings (when to send the first log, how often the interim). */
interface TrpConfigDataSource {
    suspend fun trpConfig(resellerId: Int): Response<TrpConfig>
}

class TrpConfigDataSourceImpl(private val dataClient: TrpDataClient) : TrpConfigDataSource {
    override suspend fun trpConfig(resellerId: Int): Response<TrpConfig> = dataClient.api.trpConfig(resellerId)
}
