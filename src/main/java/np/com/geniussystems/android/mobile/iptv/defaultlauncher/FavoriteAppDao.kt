/*
 * Room access to the favourite apps, keyed by package name.
 */
package np.com.geniussystems.android.mobile.iptv.defaultlauncher

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Favourite apps of the app drawer (queries in FavoriteAppDao_Impl).
 */
@Dao
interface FavoriteAppDao {
    @Query("SELECT * FROM FavoriteAppEntity")
    fun getAll(): LiveData<List<FavoriteAppEntity>>

    /**
     * REPLACE makes marking an app that is already a favourite overwrite its row, for example
     * updating its label, instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(app: FavoriteAppEntity)

    /**
     * Returns the rows removed: 1 for a favourite, 0 otherwise.
     */
    @Query("DELETE FROM FavoriteAppEntity WHERE pkg=?")
    suspend fun deleteByPackage(pkg: String): Int
}
