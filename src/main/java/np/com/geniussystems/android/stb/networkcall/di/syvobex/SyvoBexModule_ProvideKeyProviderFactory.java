/*
 * Produces a KeyProvider from a ConfigService and a DrmService. Those are the types built by the
 * argument-free factories SyvoBexModule_ProvideProviderServiceFactory and
 * SyvoBexModule_ProvideDrmServiceFactory. This binding records no scope, so every get() builds a
 * new KeyProvider, while both of its inputs carry Singleton scope metadata.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.provider.KeyProvider;
import np.com.geniussystems.android.stb.networkcall.service.ConfigService;
import np.com.geniussystems.android.stb.networkcall.service.DrmService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyvoBexModule_ProvideKeyProviderFactory implements Factory<KeyProvider> {
  private final Provider<ConfigService> configServiceProvider;

  private final Provider<DrmService> drmServiceProvider;

  public SyvoBexModule_ProvideKeyProviderFactory(Provider<ConfigService> configServiceProvider,
      Provider<DrmService> drmServiceProvider) {
    this.configServiceProvider = configServiceProvider;
    this.drmServiceProvider = drmServiceProvider;
  }

  @Override
  public KeyProvider get() {
    // ConfigService is fetched before DrmService. A failure in either stops the call before the
    // module runs.
    return provideKeyProvider(configServiceProvider.get(), drmServiceProvider.get());
  }

  public static SyvoBexModule_ProvideKeyProviderFactory create(
      Provider<ConfigService> configServiceProvider, Provider<DrmService> drmServiceProvider) {
    return new SyvoBexModule_ProvideKeyProviderFactory(configServiceProvider, drmServiceProvider);
  }

  /**
   * Static form for a caller that already holds both services. The null check still applies.
   */
  public static KeyProvider provideKeyProvider(ConfigService configService, DrmService drmService) {
    return Preconditions.checkNotNullFromProvides(SyvoBexModule.INSTANCE.provideKeyProvider(configService, drmService));
  }
}
