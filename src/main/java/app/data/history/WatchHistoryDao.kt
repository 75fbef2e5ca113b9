/*
 * Declares the storage operations for watch history: save, look up by id or url, read a stored
 * position, count, delete one or all, read stored values by key, and watch every record through
 * LiveData.
 */
package app.data.history

import androidx.lifecycle.LiveData
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel

interface WatchHistoryDao {

    suspend fun saveHistory(history: WatchHistoryModel)

    suspend fun countHistory(): Int

    suspend fun getHistoryById(hid: String): WatchHistoryModel?

    suspend fun getHistoryByUrl(url: String): WatchHistoryModel?

    suspend fun getPositionById(streamId: String): Long?

    fun getAllHistory(): LiveData<List<WatchHistoryModel>>

    suspend fun clearHistory()

    suspend fun deleteHistory(streamId: String)

    suspend fun getStoredValue(key: String): String?
}
