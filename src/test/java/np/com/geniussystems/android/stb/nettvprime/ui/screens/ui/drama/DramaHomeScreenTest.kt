/*
 * Runs VodRun's home screen under a landscape configuration with the WidevineDevice shadow. Two
 * cases first register TvListings for the TvContract authority. The tests check that home features
 * a title and requests its trailer manifest. They check that rows reach the listings as a channel
 * and as preview programs with intent URIs, and that ProgramRepository records the published
 * program names. The last case checks that a history entry saved through the activity's
 * SyvoBexViewModel makes a Continue Watching row appear.
 */
package np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.drama

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.lifecycle.ViewModelProvider
import com.jaldarix.contentProvider.db.program.ProgramRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.stb.nettvprime.data.model.watch_history.WatchHistoryModel
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.WidevineDevice
import np.com.geniussystems.android.stb.nettvprime.ui.screens.viewmodel.SyvoBexViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land", shadows = [WidevineDevice::class])
class DramaHomeScreenTest {
    /** The system's TV listings, empty at first: it keeps what the app publishes. */
    class TvListings : ContentProvider() {
        /**
         * Every ContentValues inserted, in order; synchronized so the test thread can read it
         * while inserts arrive from another thread.
         */
        val inserted = java.util.Collections.synchronizedList(mutableListOf<ContentValues>())

        override fun onCreate() = true
        /**
         * Each query returns an empty cursor with the asked columns, or _id when none are given,
         * so the app finds no existing rows.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection ?: arrayOf("_id"))
        override fun getType(uri: Uri): String? = null
        /**
         * The values are copied so later changes by the caller don't alter the record; the id is
         * the list size after adding, so inserts get 1, 2, 3 and never 0.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += ContentValues(values)
            return ContentUris.withAppendedId(uri, inserted.size.toLong())
        }
        /**
         * Hands out a fresh temporary file in the asked mode, e.g. "w", for whatever the app
         * writes there.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File.createTempFile("logo", ".png"), ParcelFileDescriptor.parseMode(mode))
        /**
         * Deletes and updates report zero rows affected.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Home: the rows, the first title featured with its trailer playing, and the rows published as TV home channels. */
    @Test
    fun featuresTheFirstTitleWithItsTrailerAndPublishesTheRowsAsHomeChannels() {
        // Registers the provider under TvContract.AUTHORITY and returns the instance whose
        // inserted list the assertions read.
        val listings = Robolectric.setupContentProvider(TvListings::class.java, TvContract.AUTHORITY)
        val run = VodRun().start(Intent(Intent.ACTION_MAIN))
        assertTrue(run.seen(), run.waitForText("River Town: a sample title."))
        assertTrue(run.seen(), run.texts().contains("Movies"))
        // The trailer's manifest request shows that the featured title's trailer was loaded.
        assertTrue(run.backend.log.toString(), run.waitFor { run.backend.log.contains("GET /media/river-town/trailer.mpd") })
        // The first inserted row whose preview program title matches, or null while none has
        // arrived.
        val published = { title: String -> listings.inserted.firstOrNull { it.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) == title } }
        assertTrue(run.waitFor { published("Night Train") != null })
        val program = published("Night Train")!!
        // The program's intent carries the category's slug, the title's slug, the type and the
        // category name.
        assertEquals("intent://media.example/program/cine-plus/night-train/vod?categoryName=Movies", program.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI))
        // Channel rows are told apart from program rows by their display name column.
        assertTrue(listings.inserted.any { it.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME) == "Series" })
    }

    /** The programs published to home are kept in the app's record of them, which the next sync prunes by. */
    @Test
    fun thePublishedProgramsAreRecorded() {
        Robolectric.setupContentProvider(TvListings::class.java, TvContract.AUTHORITY)
        val run = VodRun().start(Intent(Intent.ACTION_MAIN))
        // Reads the app's program records on Dispatchers.IO with runBlocking, a null list counting
        // as empty; the lambda queries again on each poll.
        val recorded = { runBlocking(Dispatchers.IO) { ProgramRepository(RuntimeEnvironment.getApplication()).getAll() }.orEmpty().map { it.programName } }
        val found = run.waitFor { "Night Train" in recorded() }
        assertTrue(recorded().toString(), found)
    }

    /** A title half watched (saved as the player saves it) joins home as the Continue Watching row. */
    @Test
    fun aHalfWatchedTitleJoinsTheContinueWatchingRow() {
        val run = VodRun().start(Intent(Intent.ACTION_MAIN))
        assertTrue(run.seen(), run.waitForText("Movies"))
        // ViewModelProvider on the activity yields the activity's own SyvoBexViewModel, so the
        // save goes through the use case the screen uses.
        val history = ViewModelProvider(run.activity)[SyvoBexViewModel::class.java].watchHistoryUseCase
        runBlocking {
            history.saveWatchHistory(WatchHistoryModel().apply {
                id = "river-town"; slug = "river-town"; parentId = "river-town"; name = "River Town"; type = "vod"
                watchDuration = 600_000; progressIndex = 40; playEpisodes = "river-town"; createdAt = "2024-01-01 10:00:00"; genres = listOf("Drama")
            })
        }
        assertTrue(run.seen(), run.waitForText("Continue Watching"))
        // dropWhile keeps the texts from the row's header on, so "River Town" must appear at or
        // after Continue Watching.
        assertTrue(run.seen(), run.texts().dropWhile { it != "Continue Watching" }.contains("River Town"))
    }
}
