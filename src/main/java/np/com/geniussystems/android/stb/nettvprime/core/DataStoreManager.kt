/*
 * Stores the UI language in the syvobex_settings preferences DataStore and reads it back as a
 * flow.
 */
package np.com.geniussystems.android.stb.nettvprime.core

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A top-level delegate gives one DataStore per file per process, which DataStore requires.
 */
private val Context.settingsDataStore by preferencesDataStore(name = "syvobex_settings")

/**
 * The VOD app's own settings, kept in a preferences DataStore.
 */
@Singleton
class DataStoreManager @Inject constructor(
    @ApplicationContext private val context: Context
) {
    private val languageKey = stringPreferencesKey("language")

    // Emits again on every change and yields "en" when no language is stored.
    fun languageFlow(): Flow<String> =
        context.settingsDataStore.data.map { it[languageKey] ?: DEFAULT_LANGUAGE }

    suspend fun setLanguage(language: String) {
        // Suspends until the edit is written to disk.
        context.settingsDataStore.edit { it[languageKey] = language }
    }

    companion object {
        const val DEFAULT_LANGUAGE = "en"
    }
}
