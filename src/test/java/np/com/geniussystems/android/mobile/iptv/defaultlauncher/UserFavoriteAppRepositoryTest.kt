/*
 * Two checks on the launcher's storage. The first seeds the FavoriteAppEntity table with raw SQL,
 * runs deleteFavorite, and reads back what remains. The second checks that creating RATVProvider
 * leaves WorkManager obtainable. runBlocking lets the suspending delete finish before the table is
 * read.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserFavoriteAppRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun removingAFavouriteDeletesOnlyThatApp() = runBlocking {
        val db = UserDatabase.getDatabase(context).openHelper.writableDatabase
        db.execSQL("DELETE FROM FavoriteAppEntity") // the database object outlives a test
        db.execSQL("INSERT INTO FavoriteAppEntity (pkg, label) VALUES (?, ?)", arrayOf("com.a", "A"))
        // The second row has a null label; it must survive the deletion of the other row.
        db.execSQL("INSERT INTO FavoriteAppEntity (pkg, label) VALUES (?, ?)", arrayOf("com.b", null))

        UserFavoriteAppRepository(context).deleteFavorite("com.a")

        val left = db.query("SELECT pkg FROM FavoriteAppEntity").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        assertEquals(listOf("com.b"), left)
    }

    /** RATVProvider, created at start before the application, sets WorkManager up (no default initializer). */
    @Test
    fun workManagerIsReadyAtStart() {
        // Only create() is called on the provider. WorkManager.getInstance throws when WorkManager
        // has not been initialized, so getting a non-null result back shows the provider did the
        // setup.
        Robolectric.buildContentProvider(RATVProvider::class.java).create()
        assertNotNull(WorkManager.getInstance(context))
    }
}
