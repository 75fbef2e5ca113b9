/*
 * Builds LaunchItemManager's app list from the shadow package manager, where one leanback app is
 * registered, and checks the lookups by package. It then stores a favourite through
 * FavouriteAppsViewModel. The FavoriteAppEntity table is read directly, after being emptied, until
 * the asynchronous write appears.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import np.com.androidtv.StubSignIn.idleUntil

@RunWith(RobolectricTestRunner::class)
class LaunchItemManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun listsTheInstalledTvAppsAndMarksAFavourite() {
        val tvApp = ComponentName("com.example.tv", "com.example.tv.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(tvApp)
            addIntentFilterForActivity(tvApp, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
            })
        }

        val manager = LaunchItemManager()
        manager.buildAppList(app)

        val item = manager.getAppItem("com.example.tv")!!
        assertEquals(tvApp, item.launchIntent.component)
        // The app's own package appears next to the registered app, so the set holds exactly these
        // two entries.
        assertEquals(setOf("com.example.tv", app.packageName), manager.itemList!!.map { it!!.packageName }.toSet())
        // An unknown package gives null rather than throwing.
        assertNull(manager.getAppItem("com.example.absent"))

        // The drawer's "add to favourites" stores the package.
        val db = UserDatabase.getDatabase(app).openHelper.writableDatabase
        db.execSQL("DELETE FROM FavoriteAppEntity") // the database object outlives a test
        FavouriteAppsViewModel(app).selectPackage("com.example.tv")
        var stored = emptyList<String>()
        // idleUntil repeats the query while running the loopers until a row appears; stored keeps
        // the last result for the assertion.
        idleUntil {
            // generateSequence reads rows until moveToNext returns false; use closes the cursor
            // afterwards.
            stored = db.query("SELECT pkg FROM FavoriteAppEntity").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }
            stored.isNotEmpty()
        }
        assertEquals(listOf("com.example.tv"), stored)
    }
}
