/*
 * Opens the shared UserDatabase through getDatabase and removes a favorite app by its package name
 * through the DAO, which runs as a suspend call.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.content.Context
import androidx.lifecycle.LiveData

class UserFavoriteAppRepository(context: Context) {
    private val database: UserDatabase = UserDatabase.getDatabase(context.applicationContext)
    private val favoriteAppDao: FavoriteAppDao = database.favoriteAppDao()
    private var allFavorites: LiveData<List<FavoriteAppEntity>> = favoriteAppDao.getAll()

    suspend fun deleteFavorite(pkg: String) {
        favoriteAppDao.deleteByPackage(pkg)
    }
}
