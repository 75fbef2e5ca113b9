/*
 * Registers the app-wide singleton bindings that Hilt injects, each built once per application
 * component. Several chains feed into one another. AppConfig supplies the preferences namespace
 * for RemotePreferences, which backs AppDataSource; AppDataSource and AppConfig together build the
 * JwtSource that SessionProvider wraps. The preferences DataStore feeds the search-history
 * repository, the Room database yields the DAO behind the watch-history repository, and the
 * FirebaseAnalytics instance backs the StatsListener. Hilt works out this order from the parameter
 * types, so no provider calls another directly.
 */
package di

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import com.jaldarix.contentProvider.db.ContentProvider
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import app.data.history.WatchHistoryDao
import datasource.AppDataSource
import datasource.AppDataSourceImpl
import java.io.File
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import np.com.geniussystems.android.stb.nettvprime.core.AppConfig
import np.com.geniussystems.android.stb.nettvprime.core.ChannelManager
import np.com.geniussystems.android.stb.nettvprime.core.DataStoreManager
import np.com.geniussystems.android.stb.nettvprime.core.StbConfig
import np.com.geniussystems.android.stb.nettvprime.data.db.SyvoBexDatabase
import np.com.geniussystems.android.stb.nettvprime.data.repository.AuthRepositoryImpl
import np.com.geniussystems.android.stb.nettvprime.data.repository.DrawerItemsProvider
import np.com.geniussystems.android.stb.nettvprime.data.repository.FirebaseAnalyticsTrackerImpl
import np.com.geniussystems.android.stb.nettvprime.data.repository.SearchHistoryRepositoryImpl
import np.com.geniussystems.android.stb.nettvprime.data.repository.WatchHistoryRepositoryImpl
import np.com.geniussystems.android.stb.nettvprime.utils.EmptyHolder
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository
import preferences.RemotePreferences
import app.repository.JwtSource
import app.repository.SearchHistoryRepository
import app.repository.StatsListener
import app.repository.WatchHistoryRepository
import app.auth3.SessionProvider

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    // ==================== DATA SOURCE ====================
    @Provides
    @Singleton
    fun provideAppDataSource(remotePreferences: RemotePreferences): AppDataSource =
        AppDataSourceImpl(remotePreferences)


    // ==================== UTILS ====================
    @Provides
    @Singleton
    fun provideAppUtils(): EmptyHolder = EmptyHolder()

    /**
     * Binds the JwtSource interface to AuthRepositoryImpl. Because it is singleton-scoped,
     * SessionProvider and every other consumer share this one instance.
     */
    @Provides
    @Singleton
    fun provideAppRepository(
        appDataSource: AppDataSource,
        appConfig: AppConfig
    ): JwtSource = AuthRepositoryImpl(appDataSource, appConfig)


    // ==================== SESSION MANAGER ====================
    @Provides
    @Singleton
    fun provideSessionManager(
        appRepository: JwtSource,
        tokenRepo: SmartTvTokenRepository,
        repository: UserAgentRepository?
    ): SessionProvider = SessionProvider(appRepository, tokenRepo, repository)


    // ==================== CONTENT PROVIDER ====================
    @Provides
    @Singleton
    fun provideContentProviderHelper(
        @ApplicationContext context: Context
    ): ChannelManager {
        // The boolean and the package-style string are passed unchanged to ContentProvider, and
        // ChannelManager then keeps both the application context and this provider.
        val cp = ContentProvider(context, true, "np.com.geniussystems.android.stb.nettvprime.module")
        return ChannelManager(context, cp)
    }


    // ==================== STORAGE ====================
    @Provides
    @Singleton
    fun provideDataStoreManager(
        @ApplicationContext context: Context
    ): DataStoreManager = DataStoreManager(context)


    // ==================== FIREBASE ====================
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(
        @ApplicationContext context: Context
    ): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Wraps the single shared FirebaseAnalytics instance, so every StatsListener user sends events
     * through the same tracker.
     */
    @Provides
    @Singleton
    fun provideFirebaseRepository(
        firebaseAnalytics: FirebaseAnalytics
    ): StatsListener = FirebaseAnalyticsTrackerImpl(firebaseAnalytics)


    // ==================== DEFAULT REPOSITORY ====================
    @Provides
    @Singleton
    fun provideDefaultRepository(): DrawerItemsProvider = DrawerItemsProvider()


    // ==================== CONFIG ====================
    @Provides
    @Singleton
    fun provideAppConfig(@ApplicationContext context: Context): AppConfig =
        AppConfig(context)


    // ==================== PREFERENCES ====================
    @Provides
    @Singleton
    fun provideAppPreferencesConfig(): StbConfig =
        StbConfig("np.com.nettv.app.preferences")

    /**
     * Reads the preferences name from AppConfig, so the AppConfig binding must resolve first; Hilt
     * ensures this through the parameter.
     */
    @Provides
    @Singleton
    fun provideMainPreferences(
        @ApplicationContext context: Context,
        appConfig: AppConfig
    ): RemotePreferences {

        // If stbConfig is null or has no preferencesName, orEmpty yields an empty namespace
        // instead of throwing.
        val namespace = appConfig.stbConfig?.preferencesName.orEmpty()
        return RemotePreferences(context, namespace, "main_prefs")
    }


    // ==================== SEARCH HISTORY ====================
    @Provides
    @Singleton
    fun provideUserDataRepository(dataStore: DataStore<Preferences>): SearchHistoryRepository =
        SearchHistoryRepositoryImpl(dataStore)

    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext context: Context): DataStore<Preferences> {
        // On first access the migration copies keys from the SharedPreferences file named
        // user_preferences into the DataStore. The IO dispatcher keeps file work off the main
        // thread, and SupervisorJob stops one failed child from cancelling the whole scope.
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler {
                // When reading hits a CorruptionException, DataStore replaces the damaged file
                // with the empty Preferences returned here. Stored search history is lost, but
                // reads keep working.
                createEmptyPreferences(it)
            },
            migrations = listOf(SharedPreferencesMigration(context, "user_preferences")),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob(null)),
            produceFile = { preferencesFile(context) }
        )
    }

    private fun createEmptyPreferences(it: CorruptionException): Preferences {
        return emptyPreferences()
    }

    private fun preferencesFile(context: Context): File {
        // preferencesDataStoreFile maps the name to a file under the app's datastore directory,
        // appending the .preferences_pb extension.
        return context.preferencesDataStoreFile("user_preferences")
    }


    // ==================== DATABASE ====================
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): SyvoBexDatabase {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
        // version changes without a matching migration. Watch history is wiped rather than the app
        // failing to open the database.
        return Room.databaseBuilder(
            context,
            SyvoBexDatabase::class.java,
            "cine_plus.db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * The DAO is taken from the singleton database, so every injected WatchHistoryDao works
     * against that same database instance.
     */
    @Provides
    @Singleton
    fun provideWatchHistoryDao(syvoBexDatabase: SyvoBexDatabase): WatchHistoryDao =
        syvoBexDatabase.watchHistoryDao()
    @Provides
    @Singleton
    fun provideWatchHistoryRepository(watchHistoryDao: WatchHistoryDao): WatchHistoryRepository {
        return WatchHistoryRepositoryImpl(watchHistoryDao)
    }
}
