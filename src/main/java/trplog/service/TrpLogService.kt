/*
 * Sends telemetry logs over the lazily built TrpDataClient API and picks each route from a content
 * type that only the first log carries. State is shared between calls: sendTrpLog stores the type,
 * and both later sends read it. So within a session the first log must go before any interim or
 * end log. Before any first log the type is null, and the live routes are used.
 */
package trplog.service

import np.com.geniussystems.trp.data.features.trplog.data.models.TrpInterim
import np.com.geniussystems.trp.data.features.trplog.data.models.TrpLogData
import retrofit2.Response
import trpdata.TrpDataClient

interface TrpLogService {
    suspend fun sendTrpLog(log: TrpLogData): Response<Unit>
    suspend fun sendInterimUpdate(interim: TrpInterim): Response<Unit>
    suspend fun sendInterim(interim: TrpInterim): Response<Unit>
}

/**
 * Sends each log to the routes of its content: vod, syvobex and movies have their own; channels
 * and anything else use the live routes. Interim and end logs follow the last first log's kind.
 */
class TrpLogServiceImpl(private val dataClient: TrpDataClient) : TrpLogService {
    /**
     * Written only by sendTrpLog. A first log for different content redirects all later interim
     * and end logs, so one instance follows one session at a time.
     */
    private var contentType: String? = null

    override suspend fun sendTrpLog(log: TrpLogData): Response<Unit> {
        contentType = log.contentType
        // Reading api builds the HTTP client on the first send, taking TrpSettings as they stand
        // at that moment.
        val api = dataClient.api
        // Example: "movie" or "movies" goes to moviesFirstLog, while "channel" or a null type
        // falls through to firstLog.
        return when (contentType) {
            "vod" -> api.vodFirstLog(log)
            "syvobex" -> api.syvoBexFirstLog(log)
            "movie", "movies" -> api.moviesFirstLog(log)
            else -> api.firstLog(log)
        }
    }

    override suspend fun sendInterimUpdate(interim: TrpInterim): Response<Unit> {
        val api = dataClient.api
        return when (contentType) {
            "vod" -> api.vodInterimLog(interim)
            "syvobex" -> api.syvoBexInterimLog(interim)
            "movie", "movies" -> api.moviesInterimLog(interim)
            else -> api.interimLog(interim)
        }
    }

    /**
     * Despite its name, this sends the end log; sendInterimUpdate is the one that sends interim
     * logs.
     */
    override suspend fun sendInterim(interim: TrpInterim): Response<Unit> {
        val api = dataClient.api
        return when (contentType) {
            "vod" -> api.vodEndLog(interim)
            "syvobex" -> api.syvoBexEndLog(interim)
            "movie", "movies" -> api.moviesEndLog(interim)
            else -> api.endLog(interim)
        }
    }
}
