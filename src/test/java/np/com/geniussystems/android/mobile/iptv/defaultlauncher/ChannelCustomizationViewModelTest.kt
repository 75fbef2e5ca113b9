/*
 * Tests ChannelCustomizationViewModel against TvListings, a content provider registered under the
 * TvContract authority that answers every query with one fixed row. The first test registers a
 * leanback app whose package matches the channel's package. It loads the customization list twice
 * and checks that a channel id saved as removed from home comes back with status false. The second
 * test switches the channel on and checks that the resulting item carries the program's logo URI
 * and can be serialized. Each load builds a new view model and first clears the shared
 * repository's customizations.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.runBlocking
import np.com.geniussystems.android.mobile.iptv.defaultlauncher.PreferenceHelper.saveHomeItemsRemovedCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import np.com.androidtv.StubSignIn.idleUntil

@RunWith(RobolectricTestRunner::class)
class ChannelCustomizationViewModelTest {

    /** The system's TV listings as another app published them: one preview channel, one program. */
    class TvListings : ContentProvider() {
        /**
         * Column values keyed by TvContract column names; _id 7 is the id that the program's
         * channel id and the saved removal both refer to.
         */
        private val channel = mapOf(
            "_id" to 7L, TvContract.Channels.COLUMN_PACKAGE_NAME to "com.example.tv",
            TvContract.Channels.COLUMN_TYPE to TvContract.Channels.TYPE_PREVIEW,
            TvContract.Channels.COLUMN_DISPLAY_NAME to "Trending",
            TvContract.Channels.COLUMN_APP_LINK_INTENT_URI to "https://example.com/trending",
            TvContract.Channels.COLUMN_BROWSABLE to 1)
        private val program = mapOf(
            "_id" to 70L, TvContract.PreviewPrograms.COLUMN_CHANNEL_ID to 7L,
            TvContract.PreviewPrograms.COLUMN_TITLE to "Evening news",
            TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI to "https://example.com/news.png",
            TvContract.PreviewPrograms.COLUMN_LOGO_URI to "https://example.com/news-logo.png")

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            // The row is chosen by the first path segment: a channel URI gets the channel row and
            // any other URI gets the program row. Selection and order are ignored, so every query
            // returns exactly one row.
            val row = if (uri.pathSegments.first() == "channel") channel else program
            // With no projection, all of the row's columns are returned; a requested column that
            // the map lacks comes back as null.
            val columns = projection ?: row.keys.toTypedArray()
            return MatrixCursor(columns).apply { addRow(columns.map { row[it] }) }
        }
        /**
         * The listings are read-only: type lookups and inserts return null, and deletes and
         * updates report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun groupsTheTvProvidersChannelsByAppAndMarksHiddenOnes() {
        val app = RuntimeEnvironment.getApplication()
        // Registering under the system TV authority routes the content resolver's TvContract
        // queries to TvListings.
        Robolectric.setupContentProvider(TvListings::class.java, TvContract.AUTHORITY)
        // The package matches the channel's COLUMN_PACKAGE_NAME, so the expected grouping under
        // com.example.tv depends on this installed leanback app.
        val tvApp = ComponentName("com.example.tv", "com.example.tv.Main")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(tvApp)
            addIntentFilterForActivity(tvApp, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
            })
        }

        fun load(): List<CustomizationListData> {
            val model = ChannelCustomizationViewModel()
            // Cleared before each load so that customizations the shared repository kept from
            // earlier loads or tests are not reused.
            ChannelProgramRepository.getInstance().setCustomizations(emptyList())
            model.getCustomizationChannel(app)
            // The list is filled asynchronously; idleUntil runs the loopers until the live data
            // holds a non-empty list.
            idleUntil { !model.getCustomizationListLiveData().value.isNullOrEmpty() }
            return model.getCustomizationListLiveData().value!!
        }

        val shown = load()
        // Two groups are expected: the first with an empty package name, the second holding the tv
        // app's channels.
        assertEquals(listOf("", "com.example.tv"), shown.map { it.packageName })
        val trending = shown[1].channels.single()
        // uid is the channel's _id as text (7 becomes "7"), and category is its display name.
        assertEquals("7" to "Trending", trending.uid to trending.category)
        assertEquals(true, trending.status)

        // The channel the user hid from the home screen comes back switched off.
        app.saveHomeItemsRemovedCategory("7")
        assertEquals(false, load()[1].channels.single().status)
    }

    @Test
    fun aChannelSwitchedBackOnGivesProgramsThatSerializeWithTheirLogo() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(TvListings::class.java, TvContract.AUTHORITY)
        val model = ChannelCustomizationViewModel()
        // The toggle runs inside runBlocking so its work finishes before the live data is read.
        // Here the ChannelData's icon field carries the package name.
        runBlocking { model.toggleChannelCategoryFromHome(ChannelData("7", "Trending", icon = "com.example.tv"), true, app) }
        val item = model.getItemLiveData().value!!
        // The program's COLUMN_LOGO_URI comes through as titleLogo on the single list item.
        assertEquals("https://example.com/news-logo.png", item.listItems.single().titleLogo.toString())
        // writeObject throws if any object reachable from the item is not Serializable, so this
        // line is itself the check.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(item)
    }
}
