/*
 * Hilt module that wires the configuration singletons in a chain. The account-pref preference
 * store feeds the JWT claims parser. That parser and AppConfig back AppRepository, which together
 * with the token repository backs AppUseCase.
 */
package app.config

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository
import preferences.RemotePreferences
import repository.AppRepository
import repository.AppRepositoryImpl
import usecase.AppUseCase

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideAppConfig(@ApplicationContext context: Context): AppConfig {
        return AppConfig(context)
    }

    @Provides
    @Singleton
    fun provideTokenClaimsParser(@Named("account-pref") remotePreferences: RemotePreferences): TokenClaimsParser {
        return JwtTokenClaimsParser(remotePreferences)
    }

    @Provides
    @Singleton
    fun provideAppRepository(
        appDataSource: TokenClaimsParser,
        appConfig: AppConfig
    ): AppRepository {
        return AppRepositoryImpl(appDataSource, appConfig)
    }

    /**
     * Despite its name, this supplies the AppUseCase singleton.
     */
    @Provides
    @Singleton
    fun provideSessionManager(
        appRepository: AppRepository,
        tokenRepo: SmartTvTokenRepository
    ): AppUseCase {
        return AppUseCase(appRepository, tokenRepo)
    }

    @Provides
    @Named("account-pref")
    @Singleton
    fun provideRemotePreferences(
        @ApplicationContext context: Context,
        appConfig: AppConfig // Inject AppConfig
    ): RemotePreferences {
        // Read the preference path from AppConfig
        val remotePrefPath = appConfig.preferencePath?.path ?: ""

        // The path is read only once, when this singleton is first created. setPreferenceConfig
        // must therefore run before the first injection, or the store gets an empty package name
        // from a null path.
        return RemotePreferences(
            context = context,
            appPackageName = remotePrefPath,
            localPrefFilename = "main_prefs"
        )
    }

    @Provides
    @Singleton
    fun providePreferencePath(): PreferencePath {
        // The string is non-empty, so the PreferencePath init check passes.
        return PreferencePath("np.com.nettv.app.preferences")
    }
}
