/*
 * Sets up the shared network layer and the SyvoBex feature chain. Requests from ApiServiceImpl go
 * through a singleton OkHttpClient. Its RequestInterceptor is built from the application context,
 * StbLauncherConfig, ConfigService, a KeyProvider, and the smart-TV token and user-agent
 * repositories. The client, the named ApiService, StbLauncherConfig, ConfigService and DrmService
 * are singletons. The interceptor, KeyProvider, data source, repository and use cases are
 * unscoped. Several feature modules reach the same ApiService through the client-api-service name.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import keys.KeyProviderImpl

import np.com.geniussystems.android.stb.networkcall.data.network.RequestInterceptor
import np.com.geniussystems.android.stb.networkcall.data.network.StbLauncherConfig
import np.com.geniussystems.android.stb.networkcall.data.repository.SyvoBexRepositoryImpl
import np.com.geniussystems.android.stb.networkcall.data.source.syvobex.SyvoBexDataSource
import np.com.geniussystems.android.stb.networkcall.data.source.syvobex.SyvoBexDataSourceImpl
import np.com.geniussystems.android.stb.networkcall.domain.repository.syvobex.SyvoBexRepository
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetBaseUrlUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoriesUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexCategoryDetailUseCase
import np.com.geniussystems.android.stb.networkcall.domain.usecase.GetSyvoBexContinueWatchingUseCase
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider
import np.com.geniussystems.android.stb.networkcall.service.ApiService
import np.com.geniussystems.android.stb.networkcall.service.ApiServiceImpl
import np.com.geniussystems.android.stb.networkcall.service.ConfigService
import np.com.geniussystems.android.stb.networkcall.service.DrmService

import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object SyvoBexModule {

    /**
     * The interceptor passed in is fixed for the client's lifetime. The interceptor and the
     * KeyProvider inside it are therefore shared by every request through this client, even though
     * their own providers are unscoped.
     */
    @Singleton
    @Provides
    @Named("http-client")
    fun provideOkHttpClient(interceptor: RequestInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .build()
    }

    /**
     * BtbnModule and every module in this package ask for this name; renaming it means changing
     * each of those injection sites.
     */
    @Provides
    @Named("client-api-service")
    @Singleton
    fun provideDynamicSyvoBexApiService(
        @Named("http-client") okHttpClient: OkHttpClient
    ): ApiService {
        // The base URL from Endpoints.backend is read only once, when this singleton is first
        // created.
        return ApiServiceImpl(np.com.geniussystems.library.client_sdk_android.utils.Endpoints.backend("https://resources.example/"), okHttpClient)
    }

    @Provides
    @Singleton
    fun provideStbConfig(): StbLauncherConfig {
        return StbLauncherConfig()
    }

    /**
     * ConfigService and DrmService are singletons, so every KeyProviderImpl built below shares the
     * same two instances.
     */
    @Singleton
    @Provides
    fun provideProviderService(): ConfigService {
        return ConfigService()
    }

    @Provides
    @Singleton
    fun provideDrmService(): DrmService {
        return DrmService()
    }

    /**
     * Unscoped: each injection site, including each use case and each interceptor, gets a new
     * KeyProviderImpl.
     */
    @Provides
    fun provideKeyProvider(
        configService: ConfigService,
        drmService: DrmService
    ): KeyProvider = KeyProviderImpl(
        configService = configService,
        drmService = drmService
    )

    /**
     * SmartTvTokenRepository and UserAgentRepository are not provided by this module;
     * userAgentRepository is nullable and is passed through as received.
     */
    @Provides
    fun provideRequestInterceptor(
        @ApplicationContext context: Context,
        stbLauncherConfig: StbLauncherConfig,
        configService: ConfigService,
        keyProvider: KeyProvider,
        smartTvTokenRepository: SmartTvTokenRepository,
        userAgentRepository: UserAgentRepository? = null
    ): RequestInterceptor {
        return RequestInterceptor(
            keyProvider = keyProvider,
            context = context,
            stbLauncherConfig = stbLauncherConfig,
            configService = configService,
            smartTvTokenRepository = smartTvTokenRepository,
            userAgentRepository = userAgentRepository
        )
    }

    /**
     * The repository, and through it the three SyvoBex use cases below, all sit on this data
     * source and the shared ApiService.
     */
    @Provides
    fun provideSyvoBexDataSource(
        @Named("client-api-service") apiService: ApiService
    ): SyvoBexDataSource {
        return SyvoBexDataSourceImpl(apiService)
    }

    @Provides
    fun provideSyvoBexRepository(
        syvoBexDataSource: SyvoBexDataSource
    ): SyvoBexRepository {
        return SyvoBexRepositoryImpl(syvoBexDataSource)
    }

    @Provides
    fun provideSyvoBexUsecase(
        syvoBexRepository: SyvoBexRepository,
        keyProvider: KeyProvider
    ): GetSyvoBexCategoriesUseCase {
        return GetSyvoBexCategoriesUseCase(syvoBexRepository, keyProvider)
    }

    /**
     * Unlike the other two SyvoBex use cases, this one takes no KeyProvider.
     */
    @Provides
    fun provideSyvoBexContinueWatchingUsecase(
        syvoBexRepository: SyvoBexRepository
    ): GetSyvoBexContinueWatchingUseCase {
        return GetSyvoBexContinueWatchingUseCase(syvoBexRepository)
    }

    @Provides
    fun provideSyvoBexCategoryUsecase(
        syvoBexRepository: SyvoBexRepository,
        keyProvider: KeyProvider
    ): GetSyvoBexCategoryDetailUseCase {
        return GetSyvoBexCategoryDetailUseCase(syvoBexRepository, keyProvider)
    }

    /**
     * GetBaseUrlUseCase receives the ApiService singleton itself rather than a data source or
     * repository, so it works on the same instance every other feature uses.
     */
    @Provides
    fun provideUpdateBaseUrl(
        @Named("client-api-service") apiService: ApiService
    ): GetBaseUrlUseCase {
        return GetBaseUrlUseCase(apiService)
    }
}
