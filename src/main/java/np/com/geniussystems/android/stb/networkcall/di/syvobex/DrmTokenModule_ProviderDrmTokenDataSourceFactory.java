/*
 * Builds a DrmTokenDataSource for dependency injection: get() pulls an ApiService from its
 * provider and passes it to the DRM token module's provides method, whose result must not be null.
 * Nothing is cached here, so every get() yields whatever the module method returns on that call.
 */
package np.com.geniussystems.android.stb.networkcall.di.syvobex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import np.com.geniussystems.android.stb.networkcall.data.source.drm.DrmTokenDataSource;
import np.com.geniussystems.android.stb.networkcall.service.ApiService;

/**
 * The empty scope metadata marks the binding as unscoped, and the qualifier metadata records that
 * javax.inject.Named takes part in it.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DrmTokenModule_ProviderDrmTokenDataSourceFactory implements Factory<DrmTokenDataSource> {
  private final Provider<ApiService> apiServiceProvider;

  public DrmTokenModule_ProviderDrmTokenDataSourceFactory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public DrmTokenDataSource get() {
    return providerDrmTokenDataSource(apiServiceProvider.get());
  }

  public static DrmTokenModule_ProviderDrmTokenDataSourceFactory create(
      Provider<ApiService> apiServiceProvider) {
    return new DrmTokenModule_ProviderDrmTokenDataSourceFactory(apiServiceProvider);
  }

  public static DrmTokenDataSource providerDrmTokenDataSource(ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(DrmTokenModule.INSTANCE.providerDrmTokenDataSource(apiService));
  }
}
