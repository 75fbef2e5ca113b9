/*
 * Registers app-wide Hilt bindings for tokens and user agents: each implementation class is
 * exposed under its repository interface, each manager is built once from the application context,
 * and a plain String is provided by asking the matching manager when it is injected.
 */
package app.di.hilt

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import np.com.androidtv.TokenManager
import np.com.androidtv.TokenRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository
import useragent.UserAgentManager
import useragent.UserAgentRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object AppProvidersModule {

    @Provides
    @Singleton
    fun provideTokenRepository(
        tokenProviderImpl: TokenRepositoryImpl
    ): SmartTvTokenRepository {
        return tokenProviderImpl
    }

    /**
     * Not scoped, so every injection calls getAccessToken on the single TokenManager again instead
     * of reusing an earlier string.
     */
    @Provides
    fun provideAccessToken(
        tokenManager: TokenManager
    ) : String {
        return tokenManager.getAccessToken()
    }

    @Provides
    @Singleton
    fun provideTokenManager(
        @ApplicationContext
        context: Context
    ) : TokenManager {
        return TokenManager(context)
    }


    @Provides
    @Singleton
    fun provideUserAgentRepository(
        userAgentManagerImpl: UserAgentRepositoryImpl
    ): UserAgentRepository {
        return userAgentManagerImpl
    }

    /**
     * Unscoped like the access-token provider: each injection calls getUserAgent on the shared
     * UserAgentManager.
     */
    @Provides
    fun provideUserAgent(
        userAgentManager: UserAgentManager
    ) : String {
        return userAgentManager.getUserAgent()
    }

    @Provides
    @Singleton
    fun provideUserAgentManager(
        @ApplicationContext
        context: Context
    ) : UserAgentManager {
        return UserAgentManager(context)
    }
}
