/*
 * A Room database with weather and location tables, reached through one lazily built, process-wide
 * instance. Callers get the DAOs from the instance that getDatabase returns.
 */
package np.com.geniussystems.weather.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import dao.LocationDao
import dao.WeatherDao
import np.com.geniussystems.weather.models.LocationEntity
import np.com.geniussystems.weather.models.WeatherDataEntity

@Database(
   entities = [
      WeatherDataEntity::class,
      LocationEntity::class,
   ],
   version = 1,
   exportSchema = false
)
@TypeConverters(
   value = [
      MapTypeConverter::class]
)
abstract class WeatherDatabase : RoomDatabase() {

   abstract fun getLocationDao(): LocationDao

   abstract fun getWeatherDataDao(): WeatherDao

   companion object {
      /**
       * Volatile so that the unlocked first read sees an instance that another thread has already
       * published.
       */
      @Volatile
      private var INSTANCE: WeatherDatabase? = null

      fun getDatabase(context: Context): WeatherDatabase {
         return INSTANCE ?: synchronized(this) {
            // Re-check under the lock so only one instance is ever built
            INSTANCE ?: run {
               // The builder uses the application context, so the singleton holds no activity.
               // With version 1 and destructive fallback, a schema change wipes the stored data
               // instead of migrating it.
               val instance = Room.databaseBuilder(
                  context.applicationContext,
                  WeatherDatabase::class.java,
                  "weather-db"
               ).fallbackToDestructiveMigration().build()
               INSTANCE = instance
               instance
            }
         }
      }
   }
}
