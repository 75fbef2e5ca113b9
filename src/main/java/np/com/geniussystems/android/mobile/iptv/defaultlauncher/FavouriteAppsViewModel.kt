package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app drawer's favourite apps: marking an app as favourite.
 */
class FavouriteAppsViewModel(application: Application) : AndroidViewModel(application) {

    private val dao = UserDatabase.getDatabase(application).favoriteAppDao()

    /** Stores the package as a favourite, with its label when it is installed. */
    fun selectPackage(packageName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val pm = getApplication<Application>().packageManager
            val label = try {
                pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            dao.insert(FavoriteAppEntity(packageName, label))
        }
    }
}
