/*
 * Declares suspend calls that load, read, save and delete watch history by token or device id, and
 * a LiveData list of history models that observers can watch.
 */
package app.repository

import androidx.lifecycle.LiveData
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel

interface WatchHistoryRepository {

    // Repository methods
    suspend fun loadToken(token: String): String
    suspend fun loadPosition(token: String): Long
    suspend fun getHistory(token: String): WatchHistoryModel?
    suspend fun getLatestHistory(deviceId: String): WatchHistoryModel?
    suspend fun saveHistory(history: WatchHistoryModel)
    suspend fun deleteHistory(token: String)
    fun getHistoryList(): LiveData<List<WatchHistoryModel>>


}
