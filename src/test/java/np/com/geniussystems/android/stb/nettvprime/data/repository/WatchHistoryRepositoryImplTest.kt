/*
 * Exercises WatchHistoryInteractor over WatchHistoryRepositoryImpl, backed by a Room
 * SyvoBexDatabase file on the Robolectric application that is closed after each test. Entries
 * share a watch duration of 1200, "episode-2" and the Drama genre, and differ by slug, progress
 * and creation time. The cases check the resume position and last episode a saved entry yields,
 * that progress 97 resumes at 0, and that saving twelve entries drops the oldest one.
 */
package np.com.geniussystems.android.stb.nettvprime.data.repository

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.auth3.WatchHistoryInteractor
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.stb.nettvprime.data.db.SyvoBexDatabase
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatchHistoryRepositoryImplTest {
    // Built as AppModule.provideDatabase builds it.
    private val database = Room.databaseBuilder(
        RuntimeEnvironment.getApplication(), SyvoBexDatabase::class.java, "cine_plus.db"
    ).fallbackToDestructiveMigration().build()
    /**
     * The position and pruning rules asserted below are reached through the interactor, not the
     * DAO directly.
     */
    private val history = WatchHistoryInteractor(WatchHistoryRepositoryImpl(database.watchHistoryDao()))

    @After
    fun close() = database.close()

    /**
     * id, slug, parentId and name all take the slug, so every lookup by slug finds this entry.
     */
    private fun entry(slug: String, progress: Int, createdAt: String) = WatchHistoryModel().apply {
        id = slug
        this.slug = slug
        parentId = slug
        name = slug
        watchDuration = 1200
        progressIndex = progress
        playEpisodes = "episode-2"
        this.createdAt = createdAt
        genres = listOf("Drama")
    }

    @Test
    fun savedProgressIsWhereTheItemResumes() = runBlocking {
        history.saveWatchHistory(entry("river-town", 40, "2024-01-01 10:00:00"))
        // At progress 40 the resume position is the stored watchDuration, 1200, as a Long.
        assertEquals(1200L, history.getPosition("river-town"))
        assertEquals("episode-2", history.getLastSeenId("river-town"))
        assertEquals(listOf("Drama"), history.getLatestHistoryItem("river-town")?.genres)
        history.deleteWatchHistory("river-town")
        assertNull(history.getLatestHistoryItem("river-town"))
    }

    @Test
    fun anItemWatchedToTheEndStartsAgain() = runBlocking {
        history.saveWatchHistory(entry("night-train", 97, "2024-01-01 10:00:00"))
        // Progress 97 gives position 0, so the title plays from the start.
        assertEquals(0L, history.getPosition("night-train"))
    }

    @Test
    fun theOldestEntryGoesOnceMoreThanTenAreKept() = runBlocking {
        // Twelve entries with i from 10 to 21; two-digit seconds keep the createdAt strings in
        // insertion order, so title-10 is the oldest.
        for (i in 10..21) history.saveWatchHistory(entry("title-$i", 10, "2024-01-01 10:00:$i"))
        assertNull(history.getLatestHistoryItem("title-10"))
        assertEquals("title-21", history.getLatestHistoryItem("title-21")?.slug)
    }
}
