/*
 * Assembles a RequestInterceptor from six inputs: the application Context, the StbLauncherConfig,
 * the ConfigService, a KeyProvider, and the smart-TV token and user-agent repositories. It passes
 * them in that order to SyvoBexModule.provideRequestInterceptor. Each input has its own Provider
 * and is fetched only when get() runs. No scope is recorded, so each get() yields a new
 * interceptor, which is the type the OkHttpClient factory in this package consumes.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.network.RequestInterceptor;
import np.com.geniussystems.android.stb.networkcall.data.network.StbLauncherConfig;
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.SmartTvTokenRepository;
import np.com.geniussystems.android.stb.networkcall.domain.repository.ratv.UserAgentRepository;
import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;
import np.com.geniussystems.android.stb.networkcall.service.ConfigService;

/**
 * The ApplicationContext qualifier applies to the Context input. The Context supplied must be the
 * application-wide one bound under that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SyvoBexModule_ProvideRequestInterceptorFactory implements Factory<RequestInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<StbLauncherConfig> stbLauncherConfigProvider;

  private final Provider<ConfigService> configServiceProvider;

  /**
   * Holds a Provider of KeyProvider. KeyProvider's own factory records no scope, so each
   * interceptor can get its own KeyProvider.
   */
  private final Provider<KeyProvider> keyProvider;

  private final Provider<SmartTvTokenRepository> smartTvTokenRepositoryProvider;

  private final Provider<UserAgentRepository> userAgentRepositoryProvider;

  /**
   * Only stores the six providers and calls none of them. A bad input surfaces at get(), not here.
   */
  public SyvoBexModule_ProvideRequestInterceptorFactory(Provider<Context> contextProvider,
      Provider<StbLauncherConfig> stbLauncherConfigProvider,
      Provider<ConfigService> configServiceProvider, Provider<KeyProvider> keyProvider,
      Provider<SmartTvTokenRepository> smartTvTokenRepositoryProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.stbLauncherConfigProvider = stbLauncherConfigProvider;
    this.configServiceProvider = configServiceProvider;
    this.keyProvider = keyProvider;
    this.smartTvTokenRepositoryProvider = smartTvTokenRepositoryProvider;
    this.userAgentRepositoryProvider = userAgentRepositoryProvider;
  }

  @Override
  public RequestInterceptor get() {
    // Providers are called left to right, from Context to UserAgentRepository. If any get()
    // throws, the later providers are not touched and no interceptor is built.
    return provideRequestInterceptor(contextProvider.get(), stbLauncherConfigProvider.get(), configServiceProvider.get(), keyProvider.get(), smartTvTokenRepositoryProvider.get(), userAgentRepositoryProvider.get());
  }

  public static SyvoBexModule_ProvideRequestInterceptorFactory create(
      Provider<Context> contextProvider, Provider<StbLauncherConfig> stbLauncherConfigProvider,
      Provider<ConfigService> configServiceProvider, Provider<KeyProvider> keyProvider,
      Provider<SmartTvTokenRepository> smartTvTokenRepositoryProvider,
      Provider<UserAgentRepository> userAgentRepositoryProvider) {
    return new SyvoBexModule_ProvideRequestInterceptorFactory(contextProvider, stbLauncherConfigProvider, configServiceProvider, keyProvider, smartTvTokenRepositoryProvider, userAgentRepositoryProvider);
  }

  /**
   * Static form for a caller that already holds all six values. It skips the providers but keeps
   * the null check.
   */
  public static RequestInterceptor provideRequestInterceptor(Context context,
      StbLauncherConfig stbLauncherConfig, ConfigService configService, KeyProvider keyProvider,
      SmartTvTokenRepository smartTvTokenRepository, UserAgentRepository userAgentRepository) {
    // checkNotNullFromProvides turns a null interceptor into a NullPointerException before it can
    // reach the OkHttpClient.
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideRequestInterceptor(context, stbLauncherConfig, configService, keyProvider, smartTvTokenRepository, userAgentRepository));
  }
}
