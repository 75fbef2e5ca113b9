package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An app the user marked as favourite in the app drawer, keyed by its package name.
 */
@Entity
data class FavoriteAppEntity(
    @PrimaryKey val pkg: String,
    val label: String?
)
