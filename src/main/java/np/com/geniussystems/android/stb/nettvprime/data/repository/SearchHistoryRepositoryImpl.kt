/*
 * Holds the injected Preferences DataStore and the single string key under which search history is
 * kept.
 */
package np.com.geniussystems.android.stb.nettvprime.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.repository.SearchHistoryRepository
import javax.inject.Inject

class SearchHistoryRepositoryImpl @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) : SearchHistoryRepository {

    private companion object {
        /**
         * Stored history is found by this key name, so renaming it leaves any previously saved
         * history unread.
         */
        private val searchHistoryKey = stringPreferencesKey("search_history")
    }


}
