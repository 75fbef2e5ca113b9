/*
 * Wraps WatchHistoryRepository in a singleton, and each member passes straight through with no
 * caching or change to arguments or results. The full history comes back as observable LiveData.
 * Lookups by content id, position and token reads, saving and deleting are suspend functions, so
 * callers must invoke them from a coroutine.
 */
package app.auth3

import androidx.lifecycle.LiveData
import app.repository.WatchHistoryRepository
import javax.inject.Inject
import javax.inject.Singleton
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel

@Singleton
class WatchHistoryInteractor @Inject constructor(
    private var watchHistoryRepository: WatchHistoryRepository,
) {
    fun getWatchHistory() : LiveData<List<WatchHistoryModel>>
        = watchHistoryRepository.getHistoryList()

    suspend fun getLastSeenId(contentId: String): String
        = watchHistoryRepository.loadToken(contentId)

    suspend fun getPosition(contentId: String): Long
        = watchHistoryRepository.loadPosition(contentId)

    suspend fun getHistoryItem(contentId: String): WatchHistoryModel?
        = watchHistoryRepository.getHistory(contentId)

    suspend fun getLatestHistoryItem(contentId: String): WatchHistoryModel?
        = watchHistoryRepository.getLatestHistory(contentId)

    suspend fun saveWatchHistory(data : WatchHistoryModel)
        = watchHistoryRepository.saveHistory(data)

    suspend fun deleteWatchHistory(contentId: String)
        = watchHistoryRepository.deleteHistory(contentId)
}
