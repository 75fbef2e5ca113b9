package np.com.geniussystems.android.cdr.lib.http

import np.com.geniussystems.android.cdr.lib.http.model.PlayEvent
import retrofit2.Response

class PlayEventService(
    baseURL: String,
    token: String,
) : BaseApiService(baseURL, token) {
    /**
     * This runs in the caller's own context, with no withContext(Dispatchers.IO) wrapper. Null
     * means the base URL is empty.
     */
    suspend fun sendPlayEvent(id: String, playEvent: PlayEvent): Response<Unit>? {
        return getApiService()?.playEvent(id, playEvent)
    }
}
