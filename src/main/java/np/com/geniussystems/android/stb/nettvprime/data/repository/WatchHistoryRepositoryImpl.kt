/*
 * Adapts the watch history DAO to the repository interface, mostly by direct delegation. Missing
 * lookups become defaults (an empty token, position 0). Saving checks the stored count first and
 * may clear history before inserting.
 */
package np.com.geniussystems.android.stb.nettvprime.data.repository

import androidx.lifecycle.LiveData
import app.data.history.WatchHistoryDao
import app.repository.WatchHistoryRepository
import javax.inject.Inject
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel

class WatchHistoryRepositoryImpl @Inject constructor(
    private val watchHistoryDao: WatchHistoryDao
) : WatchHistoryRepository {

    override suspend fun loadToken(hashId: String): String {
        return watchHistoryDao.getStoredValue(hashId).orEmpty()
    }

    override suspend fun loadPosition(contentId: String): Long {
        // Content with no saved position starts from 0.
        return watchHistoryDao.getPositionById(contentId) ?: 0L
    }

    override suspend fun getHistory(id: String): WatchHistoryModel? {
        return watchHistoryDao.getHistoryByUrl(id)
    }

    override suspend fun getLatestHistory(channelId: String): WatchHistoryModel? {
        return watchHistoryDao.getHistoryById(channelId)
    }

    override suspend fun saveHistory(watchHistory: WatchHistoryModel) {
        watchHistoryDao.apply {
            // Clear stored entries once more than 10 have accumulated
            if (countHistory() > 10)
                clearHistory()
            // The insert runs after the count check, so the entry just saved is never removed by
            // that clear.
            saveHistory(watchHistory)
        }
    }

    override suspend fun deleteHistory(id: String) {
        watchHistoryDao.deleteHistory(id)
    }

    override fun getHistoryList(): LiveData<List<WatchHistoryModel>> {
        // The DAO's LiveData is returned as is, so observers get its updates directly.
        return watchHistoryDao.getAllHistory()
    }
}
