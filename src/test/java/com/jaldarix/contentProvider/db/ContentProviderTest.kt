package com.jaldarix.contentProvider.db

import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.tv.TvContract
import android.net.Uri
import np.com.geniussystems.android.stb.nettvprime.ui.screens.ui.main.VodRun
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The VOD app's categories, once its start loads them, are published as home-screen channels with their titles as programs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land")
class ContentProviderTest {

    /** The system's TV provider: keeps the rows an app inserts, by table. */
    class TvProvider : android.content.ContentProvider() {
        val tables = mutableMapOf<String, MutableList<ContentValues>>()
        private var nextId = 1L

        private fun rows(uri: Uri) = tables.getOrPut(uri.pathSegments.first()) { mutableListOf() }

        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val row = ContentValues(values).apply { put("_id", nextId++) }
            synchronized(tables) { rows(uri) += row }
            return ContentUris.withAppendedId(uri, row.getAsLong("_id"))
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            // "channel_id = N" picks one channel's programs; the channels are all this app's.
            val channel = selection?.takeIf { it.startsWith("channel_id") }?.substringAfter("=")?.trim()
            val columns = projection ?: arrayOf("_id")
            return MatrixCursor(columns).apply {
                synchronized(tables) { rows(uri).filter { channel == null || it.getAsString("channel_id") == channel } }
                    .forEach { row -> addRow(columns.map { row.get(it) }) }
            }
        }
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = synchronized(tables) {
            val id = uri.lastPathSegment?.toLongOrNull()
            if (rows(uri).removeAll { it.getAsLong("_id") == id }) 1 else 0
        }
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun theVodCategoriesBecomePreviewChannelsWithTheirTitles() {
        val provider = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
        val run = VodRun().watch("night-train")

        assertTrue(run.seen(), run.waitFor { provider.tables["preview_program"].orEmpty().isNotEmpty() })
        val channels = provider.tables["channel"].orEmpty()
        assertTrue(channels.toString(), channels.isNotEmpty() && channels.all { !it.getAsString("display_name").isNullOrEmpty() })
        val links = provider.tables["preview_program"].orEmpty().map { it.getAsString("intent_uri") }
        assertTrue(links.toString(), links.all { it.startsWith("intent://media.example/program/cine-plus/") })
    }
}
